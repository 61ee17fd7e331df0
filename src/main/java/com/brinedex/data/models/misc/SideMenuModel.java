/*
 * One side menu entry: a fixed index, a selection state, an optional video with its processing
 * position, a name and an id, plus final guide data made of a special-guide flag, a ghost URL, a
 * transition and a duration. The class is not final, and getIndex, isSelected and setSelected are
 * non-final, so subclasses may override them. The no-argument constructor goes through the mask
 * constructor to fill in defaults.
 */
package com.brinedex.data.models.misc;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SideMenuModel {
   private final int index;
   private boolean isSelected;
   private final boolean isSpecialGuide;
   /**
    * Mutable, and -1 when defaulted through the mask constructor, even though the no-argument
    * constructor passes 0.
    */
   private long id;
   private boolean hasVideo;
   private String name;
   private int processingPosition;
   private final long duration;
   private final String ghostUrl;
   private final String transition;
   private String videoUrl;

   public SideMenuModel(int index, boolean isSelected, String videoUrl, int processingPosition, long id, String name, boolean hasVideo, boolean isSpecialGuide, String ghostUrl, String transition, long duration) {
      this.index = index;
      this.isSelected = isSelected;
      this.videoUrl = videoUrl;
      this.processingPosition = processingPosition;
      this.id = id;
      this.name = name;
      this.hasVideo = hasVideo;
      this.isSpecialGuide = isSpecialGuide;
      this.ghostUrl = ghostUrl;
      this.transition = transition;
      this.duration = duration;
   }

   // Applies default values for the arguments whose bits are set in mask.
   public SideMenuModel(int index, boolean isSelected, String videoUrl, int processingPosition, long id, String name, boolean hasVideo, boolean isSpecialGuide, String ghostUrl, String transition, long duration, int mask, DefaultConstructorMarker marker) {
      // Each bit from 4 to 0x400 replaces one argument from videoUrl onward: videoUrl, name and
      // transition become empty strings, processingPosition becomes 0, id -1, both flags false,
      // ghostUrl null and duration 1000. Bits 1 and 2 are not checked, so index and isSelected
      // always come from the caller.
      this(index, isSelected, (mask & 4) != 0 ? "" : videoUrl, (mask & 8) != 0 ? 0 : processingPosition,
            (mask & 0x10) != 0 ? -1L : id, (mask & 0x20) != 0 ? "" : name, (mask & 0x40) != 0 ? false : hasVideo,
            (mask & 0x80) != 0 ? false : isSpecialGuide, (mask & 0x100) != 0 ? null : ghostUrl,
            (mask & 0x200) != 0 ? "" : transition, (mask & 0x400) != 0 ? 1000L : duration);
   }

   public SideMenuModel() {
      // 2044 is 0x7FC, which sets every bit from 4 through 0x400, so all defaultable arguments are
      // replaced; the result has index 0, is not selected, has id -1, empty videoUrl, name and
      // transition, a null ghostUrl and duration 1000.
      this(0, false, null, 0, 0L, null, false, false, null, null, 0L, 2044, null);
   }

   public final long getDuration() {
      return this.duration;
   }

   public final String getGhostUrl() {
      return this.ghostUrl;
   }

   public final boolean getHasVideo() {
      return this.hasVideo;
   }

   public final long getId() {
      return this.id;
   }

   public int getIndex() {
      return this.index;
   }

   public final String getName() {
      return this.name;
   }

   public final int getProcessingPosition() {
      return this.processingPosition;
   }

   public final String getTransition() {
      return this.transition;
   }

   public final String getVideoUrl() {
      return this.videoUrl;
   }

   public boolean isSelected() {
      return this.isSelected;
   }

   public final boolean isSpecialGuide() {
      return this.isSpecialGuide;
   }

   public final void setHasVideo(boolean hasVideo) {
      this.hasVideo = hasVideo;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setProcessingPosition(int processingPosition) {
      this.processingPosition = processingPosition;
   }

   public void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   public final void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }
}
