/*
 * Pairs a CameraSideMenuModel with a degree range running from degreeFrom to degreeTo. The menu
 * model is fixed at construction, while both angles stay mutable through their setters, so a
 * holder can move the range after creating the instance.
 */
package com.brinedex.data.models.misc;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Camera360Model {
   private final CameraSideMenuModel cameraSideMenuModel;
   private float degreeFrom;
   private float degreeTo;

   public Camera360Model(CameraSideMenuModel cameraSideMenuModel, float degreeFrom, float degreeTo) {
      this.cameraSideMenuModel = cameraSideMenuModel;
      this.degreeFrom = degreeFrom;
      this.degreeTo = degreeTo;
   }

   // Applies default values for the arguments whose bits are set in mask.
   public Camera360Model(CameraSideMenuModel cameraSideMenuModel, float degreeFrom, float degreeTo, int mask, DefaultConstructorMarker marker) {
      // Bit 2 resets degreeFrom and bit 4 resets degreeTo to 0.0F, and bit 1 is never checked, so
      // the menu model always passes through; for example, mask 4 with 90 and 180 gives a range of
      // 90 to 0.
      this(cameraSideMenuModel, (mask & 2) != 0 ? 0.0F : degreeFrom, (mask & 4) != 0 ? 0.0F : degreeTo);
   }

   public final CameraSideMenuModel getCameraSideMenuModel() {
      return this.cameraSideMenuModel;
   }

   public final float getDegreeFrom() {
      return this.degreeFrom;
   }

   public final float getDegreeTo() {
      return this.degreeTo;
   }

   public final void setDegreeFrom(float degreeFrom) {
      this.degreeFrom = degreeFrom;
   }

   public final void setDegreeTo(float degreeTo) {
      this.degreeTo = degreeTo;
   }
}
