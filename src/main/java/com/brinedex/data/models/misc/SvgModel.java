/*
 * Holds three final PNG file paths: a base image, a ghost image and a confirmation image. The
 * constructor takes them in the order base, ghost, confirmation, which differs from the field
 * order, so callers must match positions.
 */
package com.brinedex.data.models.misc;

public final class SvgModel {
   private final String basePngFilePath;
   private final String confirmationPngFilePath;
   private final String ghostPngFilePath;

   public SvgModel(String basePngFilePath, String ghostPngFilePath, String confirmationPngFilePath) {
      this.basePngFilePath = basePngFilePath;
      this.ghostPngFilePath = ghostPngFilePath;
      this.confirmationPngFilePath = confirmationPngFilePath;
   }

   public final String getBasePngFilePath() {
      return this.basePngFilePath;
   }

   public final String getConfirmationPngFilePath() {
      return this.confirmationPngFilePath;
   }

   public final String getGhostPngFilePath() {
      return this.ghostPngFilePath;
   }
}
