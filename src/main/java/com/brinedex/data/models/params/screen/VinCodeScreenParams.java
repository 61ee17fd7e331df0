/*
 * Serializable bundle of screen parameters: a vinCode string, an isFromInBox flag and an optional
 * boxed mediaSetId, all final once constructed.
 */
package com.brinedex.data.models.params.screen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class VinCodeScreenParams implements Serializable {
   private final Long mediaSetId;
   private final boolean isFromInBox;
   private final String vinCode;

   public VinCodeScreenParams(String vinCode, boolean isFromInBox, Long mediaSetId) {
      this.vinCode = vinCode;
      this.isFromInBox = isFromInBox;
      this.mediaSetId = mediaSetId;
   }

   // Applies default values for the arguments whose bits are set in mask.
   public VinCodeScreenParams(String vinCode, boolean isFromInBox, Long mediaSetId, int mask, DefaultConstructorMarker marker) {
      // Bit 2 sets isFromInBox to true rather than false, and bit 4 sets mediaSetId to null;
      // vinCode is never defaulted.
      this(vinCode, (mask & 2) != 0 ? true : isFromInBox, (mask & 4) != 0 ? null : mediaSetId);
   }

   public final Long getMediaSetId() {
      return this.mediaSetId;
   }

   public final String getVinCode() {
      return this.vinCode;
   }

   public final boolean isFromInBox() {
      return this.isFromInBox;
   }
}
