package app.camera3;

import Q9.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import Z2.a_2;
import Z2.c_2;
import Z2.d_2;
import Z2.e_2;
import Z2.f_2;
import Z2.g_2;
import Z2.h_2;
import Z2.i_2;

/**
 * Immutable value with one selector per camera setting. equals, hashCode and toString all cover
 * the same eight fields.
 */
public final class CustomCameraConfiguration {
	public static final Companion Companion = new Companion(null);
	private final l_2 pictureResolution;
	private final l_2 previewResolution;
	private final l_2 flashMode;
	private final l_2 focusMode;
	private final l_2 jpegQuality;
	private final l_2 previewFpsRange;
	private final l_2 antiBandingMode;
	private final l_2 exposureCompensation;

	public CustomCameraConfiguration(l_2 pictureResolution, l_2 previewResolution, l_2 flashMode,
		l_2 focusMode, l_2 jpegQuality, l_2 previewFpsRange, l_2 antiBandingMode,
		l_2 exposureCompensation) { 
		// Every argument must be non-null, or Intrinsics.g throws and names the parameter. Callers
		// that want defaults go through the masked constructor instead.
		Intrinsics.g(pictureResolution, "pictureResolution");
		Intrinsics.g(previewResolution, "previewResolution");
		Intrinsics.g(flashMode, "flashMode");
		Intrinsics.g(focusMode, "focusMode");
		Intrinsics.g(jpegQuality, "jpegQuality");
		Intrinsics.g(previewFpsRange, "previewFpsRange");
		Intrinsics.g(antiBandingMode, "antiBandingMode");
		Intrinsics.g(exposureCompensation, "exposureCompensation");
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
	public CustomCameraConfiguration(l_2 pictureResolution, l_2 previewResolution, l_2 flashMode,
		l_2 focusMode, l_2 jpegQuality, l_2 previewFpsRange, l_2 antiBandingMode, l_2 exposureCompensation, int mask, DefaultConstructorMarker defaultConstructorMarker) { 
		// Mask bits follow parameter order: 1 picture, 2 preview, 4 flash, 8 focus, 16 JPEG
		// quality 90, 32 fps range, 64 anti-banding, 128 exposure compensation 0. For example, a
		// mask of 144 (16+128) replaces only jpegQuality and exposureCompensation.
		this((mask & 1) != 0 ? h_2.a() : pictureResolution, (mask & 2) != 0 ? h_2.a() : previewResolution, (mask & 4) != 0 ? d_2.a() : flashMode, (mask & 8) != 0 ? i_2.d(e_2.b(), e_2.a(), e_2.c()) : focusMode, (mask & 16) != 0 ? f_2.a(90) : jpegQuality, (mask & 32) != 0 ? g_2.b() : previewFpsRange, (mask & 64) != 0 ? i_2.d(a_2.a(), a_2.b(), a_2.c(), a_2.d()) : antiBandingMode, (mask & 128) != 0 ? c_2.a(0) : exposureCompensation);
	}

	public l_2 getAntiBandingMode() {
		return this.antiBandingMode;
	}

	public l_2 getExposureCompensation() {
		return this.exposureCompensation;
	}

	public l_2 getFlashMode() {
		return this.flashMode;
	}

	public l_2 getFocusMode() {
		return this.focusMode;
	}

	public l_2 getJpegQuality() {
		return this.jpegQuality;
	}

	/**
	 * Compares fields in declaration order. When a field is added, update this method, hashCode
	 * and toString together.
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

	public l_2 getPictureResolution() {
		return this.pictureResolution;
	}

	public l_2 getPreviewFpsRange() {
		return this.previewFpsRange;
	}

	public l_2 getPreviewResolution() {
		return this.previewResolution;
	}

	@Override
	public int hashCode() {
		// Uses the usual multiply-by-31 fold over the fields in declaration order. Int overflow
		// wraps as Java defines, so large hashes are expected.
		return (((((((((((((this.pictureResolution.hashCode() * 31) + this.previewResolution.hashCode()) * 31) + this.flashMode.hashCode()) * 31) + this.focusMode.hashCode()) * 31) + this.jpegQuality.hashCode()) * 31) + this.previewFpsRange.hashCode()) * 31) + this.antiBandingMode.hashCode()) * 31) + this.exposureCompensation.hashCode();
	}

	@Override
	public String toString() {
		l_2 pictureResolution = this.pictureResolution;
		l_2 previewResolution = this.previewResolution;
		l_2 flashMode = this.flashMode;
		l_2 focusMode = this.focusMode;
		l_2 jpegQuality = this.jpegQuality;
		l_2 previewFpsRange = this.previewFpsRange;
		l_2 antiBandingMode = this.antiBandingMode;
		l_2 exposureCompensation = this.exposureCompensation;
		StringBuilder sb = new StringBuilder();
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

		/**
		 * A mask of 255 sets all eight bits, so every null is replaced by its default before the
		 * non-null checks run.
		 */
		public final CustomCameraConfiguration createDefault() { 
			return new CustomCameraConfiguration(null, null, null, null, null, null, null, null, 255, null);
		}

		private Companion() {}
	}
}
