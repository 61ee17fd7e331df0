/*
 * Lists the two transition kinds, each tied to a lowercase string. fromValue maps a string back to
 * a kind, and any string other than "fade" falls through to HARD_CUT.
 */
package app.ffmpeg;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum TransitionType {
	FADE("fade"),
	HARD_CUT("hardcut");

	/**
	 * Built once from values(), in declaration order.
	 */
	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
	public static final Companion Companion = new Companion(null);
	/**
	 * The exact string fromValue compares against: "fade" or "hardcut".
	 */
	private final String value;

	TransitionType(String value) { 
		this.value = value;
	}

	public final String getValue() {  
		return this.value;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		// Any value other than "fade" maps to HARD_CUT.
		public final TransitionType fromValue(String transition) {
			Intrinsics.checkNotNullParameter(transition, "transition");
			TransitionType type = TransitionType.FADE;
			// The comparison is case-sensitive, so "FADE" and "hardcut" both return HARD_CUT.
			if (!Intrinsics.areEqual(transition, type.getValue())) {
				type = TransitionType.HARD_CUT;
				Intrinsics.areEqual(transition, type.getValue());
			}
			return type;
		}

		private Companion() {}
	}
}
