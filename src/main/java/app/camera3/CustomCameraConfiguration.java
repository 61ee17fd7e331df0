/*
 * Holds the eight Fotoapparat selector functions a camera session is set up with: picture and
 * preview resolution, flash, focus, JPEG quality, preview frame rate, anti-banding and exposure
 * compensation. The primary constructor takes all eight and rejects nulls. The masked constructor
 * swaps in a default selector for each argument whose bit is set and then delegates to the primary
 * one. Companion.createDefault sets all eight bits, so every slot gets its default. Instances
 * never change after construction, and equals, hashCode and toString all walk the fields in the
 * same order.
 */
package app.camera3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.fotoapparat.selector.AntiBandingModeSelectorsKt;
import io.fotoapparat.selector.ExposureCompensationSelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.JpegQualitySelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;

public final class CustomCameraConfiguration {
	/**
	 * Singleton holder for the factory, reached as
	 * CustomCameraConfiguration.Companion.createDefault().
	 */
	public static final Companion Companion = new Companion(null);
	/**
	 * Each field is a selector function; the raw Function1 type means nothing here checks what it
	 * takes or returns.
	 */
	private final Function1 pictureResolution;
	private final Function1 previewResolution;
	private final Function1 flashMode;
	private final Function1 focusMode;
	private final Function1 jpegQuality;
	private final Function1 previewFpsRange;
	private final Function1 antiBandingMode;
	private final Function1 exposureCompensation;

	/**
	 * Stores the arguments exactly as given; no defaults are applied on this path.
	 */
	public CustomCameraConfiguration(Function1 pictureResolution, Function1 previewResolution, Function1 flashMode,
		Function1 focusMode, Function1 jpegQuality, Function1 previewFpsRange, Function1 antiBandingMode,
		Function1 exposureCompensation) { 
		// Every argument must be non-null, or Intrinsics.checkNotNullParameter throws and names the parameter. Callers
		// that want defaults go through the masked constructor instead.
		Intrinsics.checkNotNullParameter(pictureResolution, "pictureResolution");
		Intrinsics.checkNotNullParameter(previewResolution, "previewResolution");
		Intrinsics.checkNotNullParameter(flashMode, "flashMode");
		Intrinsics.checkNotNullParameter(focusMode, "focusMode");
		Intrinsics.checkNotNullParameter(jpegQuality, "jpegQuality");
		Intrinsics.checkNotNullParameter(previewFpsRange, "previewFpsRange");
		Intrinsics.checkNotNullParameter(antiBandingMode, "antiBandingMode");
		Intrinsics.checkNotNullParameter(exposureCompensation, "exposureCompensation");
		this.pictureResolution = pictureResolution;
		this.previewResolution = previewResolution;
		this.flashMode = flashMode;
		this.focusMode = focusMode;
		this.jpegQuality = jpegQuality;
		this.previewFpsRange = previewFpsRange;
		this.antiBandingMode = antiBandingMode;
		this.exposureCompensation = exposureCompensation;
	}

	// Each set bit of mask replaces the matching argument with its default selector.
	public CustomCameraConfiguration(Function1 pictureResolution, Function1 previewResolution, Function1 flashMode,
		Function1 focusMode, Function1 jpegQuality, Function1 previewFpsRange, Function1 antiBandingMode, Function1 exposureCompensation, int mask, DefaultConstructorMarker defaultConstructorMarker) { 
		// Bit 1 gives the highest picture resolution and bit 2 the highest preview resolution. Bit
		// 4 turns flash off. Bit 8 picks the first available of continuous-picture focus,
		// autofocus and fixed. Bit 16 sets JPEG quality 90 and bit 32 the highest fps. Bit 64
		// picks the first available of auto, 50 Hz, 60 Hz and none. Bit 128 sets exposure 0. For
		// example, mask 5 (1|4) replaces only picture resolution and flash. Nulls in masked slots
		// are harmless because they are replaced before the null checks, but a null in an unmasked
		// slot still throws.
		this((mask & 1) != 0 ? ResolutionSelectorsKt.highestResolution() : pictureResolution, (mask & 2) != 0 ? ResolutionSelectorsKt.highestResolution() : previewResolution, (mask & 4) != 0 ? FlashSelectorsKt.off() : flashMode, (mask & 8) != 0 ? SelectorsKt.firstAvailable(FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.fixed()) : focusMode, (mask & 16) != 0 ? JpegQualitySelectorsKt.manualJpegQuality(90) : jpegQuality, (mask & 32) != 0 ? PreviewFpsRangeSelectorsKt.highestFps() : previewFpsRange, (mask & 64) != 0 ? SelectorsKt.firstAvailable(AntiBandingModeSelectorsKt.auto(), AntiBandingModeSelectorsKt.hz50(), AntiBandingModeSelectorsKt.hz60(), AntiBandingModeSelectorsKt.none()) : antiBandingMode, (mask & 128) != 0 ? ExposureCompensationSelectorsKt.manualExposure(0) : exposureCompensation);
	}

	public Function1 getAntiBandingMode() {
		return this.antiBandingMode;
	}

	public Function1 getExposureCompensation() {
		return this.exposureCompensation;
	}

	public Function1 getFlashMode() {
		return this.flashMode;
	}

	public Function1 getFocusMode() {
		return this.focusMode;
	}

	public Function1 getJpegQuality() {
		return this.jpegQuality;
	}

	/**
	 * Two configurations are equal only if every selector pair is equal by Intrinsics.areEqual, so
	 * the result depends on how each selector object implements equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CustomCameraConfiguration)) {
			return false;
		}
		CustomCameraConfiguration customCameraConfiguration = (CustomCameraConfiguration) other;
		if (!Intrinsics.areEqual(this.pictureResolution, customCameraConfiguration.pictureResolution)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.previewResolution, customCameraConfiguration.previewResolution)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.flashMode, customCameraConfiguration.flashMode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.focusMode, customCameraConfiguration.focusMode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.jpegQuality, customCameraConfiguration.jpegQuality)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.previewFpsRange, customCameraConfiguration.previewFpsRange)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.antiBandingMode, customCameraConfiguration.antiBandingMode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.exposureCompensation, customCameraConfiguration.exposureCompensation)) {
			return false;
		}
		return true;
	}

	public Function1 getPictureResolution() {
		return this.pictureResolution;
	}

	public Function1 getPreviewFpsRange() {
		return this.previewFpsRange;
	}

	public Function1 getPreviewResolution() {
		return this.previewResolution;
	}

	@Override
	public int hashCode() {
		// Folds the eight hash codes with multiplier 31 in the same order equals compares them,
		// which keeps it consistent with equals; the fields are never null, so no null guard is
		// needed.
		return (((((((((((((this.pictureResolution.hashCode() * 31) + this.previewResolution.hashCode()) * 31) + this.flashMode.hashCode()) * 31) + this.focusMode.hashCode()) * 31) + this.jpegQuality.hashCode()) * 31) + this.previewFpsRange.hashCode()) * 31) + this.antiBandingMode.hashCode()) * 31) + this.exposureCompensation.hashCode();
	}

	@Override
	public String toString() {
		Function1 pictureResolution = this.pictureResolution;
		Function1 previewResolution = this.previewResolution;
		Function1 flashMode = this.flashMode;
		Function1 focusMode = this.focusMode;
		Function1 jpegQuality = this.jpegQuality;
		Function1 previewFpsRange = this.previewFpsRange;
		Function1 antiBandingMode = this.antiBandingMode;
		Function1 exposureCompensation = this.exposureCompensation;
		StringBuilder sb = new StringBuilder();
		// Produces "CustomCameraConfiguration(pictureResolution=..., ...,
		// exposureCompensation=...)", using each selector's own toString.
		sb.append("CustomCameraConfiguration(pictureResolution=");
		sb.append(pictureResolution);
		sb.append(", previewResolution=");
		sb.append(previewResolution);
		sb.append(", flashMode=");
		sb.append(flashMode);
		sb.append(", focusMode=");
		sb.append(focusMode);
		sb.append(", jpegQuality=");
		sb.append(jpegQuality);
		sb.append(", previewFpsRange=");
		sb.append(previewFpsRange);
		sb.append(", antiBandingMode=");
		sb.append(antiBandingMode);
		sb.append(", exposureCompensation=");
		sb.append(exposureCompensation);
		sb.append(")");
		return sb.toString();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) { 
			this();
		}

		public final CustomCameraConfiguration createDefault() { 
			// 255 is 1+2+4+...+128, all eight mask bits, so each null is replaced by its default
			// before the null checks run.
			return new CustomCameraConfiguration(null, null, null, null, null, null, null, null, 255, null);
		}

		private Companion() {}
	}
}
