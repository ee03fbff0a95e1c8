/*
 * Holds the two required text arguments of a navigation destination in a private map keyed by
 * "moneySavedText" and "moneySavedPerYearText". Instances come from fromBundle or
 * fromSavedStateHandle, which reject a missing key or a null value with IllegalArgumentException,
 * or from the nested Builder, which null-checks each value as it is set. toBundle and
 * toSavedStateHandle write the stored keys back out, and equals, hashCode and toString read the
 * two values through the getters.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.progress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class MoneySavedFragmentArgs implements NavArgs {
	/**
	 * Raw map from argument name to value, so the getters must cast; once a factory or the Builder
	 * returns an instance, both keys are present with non-null strings.
	 */
	private final HashMap arguments = new HashMap();

	/**
	 * The int is ignored; this public constructor is how Builder.build reaches the private copying
	 * constructor, and the putAll copy means later setter calls on that Builder leave the built
	 * instance unchanged.
	 */
	public MoneySavedFragmentArgs(int unused, HashMap argumentsMap) {
		this(argumentsMap);
	}

	/**
	 * Starts with an empty map that the static factories then fill key by key before returning it.
	 */
	private MoneySavedFragmentArgs() {
	}

	private MoneySavedFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static MoneySavedFragmentArgs fromBundle(@NonNull Bundle bundle) {
		MoneySavedFragmentArgs __result = new MoneySavedFragmentArgs();
		// Lets the Bundle unparcel its values with this class's class loader before any key is
		// read.
		bundle.setClassLoader(MoneySavedFragmentArgs.class.getClassLoader());
		// Both arguments are required with no default; moneySavedText is checked first, so a
		// bundle missing both keys fails with the moneySavedText message.
		if (bundle.containsKey("moneySavedText")) {
			String moneySavedText;
			moneySavedText = bundle.getString("moneySavedText");
			// A key that is present but mapped to null is rejected just like a missing key.
			if (moneySavedText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedText\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("moneySavedText", moneySavedText);
		} else {
			throw new IllegalArgumentException(
					"Required argument \"moneySavedText\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("moneySavedPerYearText")) {
			String moneySavedPerYearText;
			moneySavedPerYearText = bundle.getString("moneySavedPerYearText");
			if (moneySavedPerYearText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedPerYearText\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("moneySavedPerYearText", moneySavedPerYearText);
		} else {
			throw new IllegalArgumentException(
					"Required argument \"moneySavedPerYearText\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@NonNull
	public static MoneySavedFragmentArgs fromSavedStateHandle(
			@NonNull SavedStateHandle savedStateHandle) {
		// Applies the same required and non-null rules as fromBundle; get is generic, so a stored
		// value that is not a String throws ClassCastException at the assignment.
		MoneySavedFragmentArgs __result = new MoneySavedFragmentArgs();
		if (savedStateHandle.contains("moneySavedText")) {
			String moneySavedText;
			moneySavedText = savedStateHandle.get("moneySavedText");
			if (moneySavedText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedText\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("moneySavedText", moneySavedText);
		} else {
			throw new IllegalArgumentException(
					"Required argument \"moneySavedText\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("moneySavedPerYearText")) {
			String moneySavedPerYearText;
			moneySavedPerYearText = savedStateHandle.get("moneySavedPerYearText");
			if (moneySavedPerYearText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedPerYearText\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("moneySavedPerYearText", moneySavedPerYearText);
		} else {
			throw new IllegalArgumentException(
					"Required argument \"moneySavedPerYearText\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public String getMoneySavedText() {
		// No null check here because every construction path guarantees the key holds a non-null
		// string.
		return (String) this.arguments.get("moneySavedText");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public String getMoneySavedPerYearText() {
		return (String) this.arguments.get("moneySavedPerYearText");
	}

	@NonNull
	public Bundle toBundle() {
		// Keys absent from the map are skipped; for an instance holding "12.50" and "600" the
		// bundle gets both strings under the same names that fromBundle reads, so the two
		// round-trip.
		Bundle __result = new Bundle();
		if (this.arguments.containsKey("moneySavedText")) {
			String moneySavedText;
			moneySavedText = (String) this.arguments.get("moneySavedText");
			__result.putString("moneySavedText", moneySavedText);
		}
		if (this.arguments.containsKey("moneySavedPerYearText")) {
			String moneySavedPerYearText;
			moneySavedPerYearText = (String) this.arguments.get("moneySavedPerYearText");
			__result.putString("moneySavedPerYearText", moneySavedPerYearText);
		}
		return __result;
	}

	@NonNull
	public SavedStateHandle toSavedStateHandle() {
		// Mirrors toBundle but writes into a fresh SavedStateHandle, matching the keys
		// fromSavedStateHandle expects.
		SavedStateHandle __result = new SavedStateHandle();
		if (this.arguments.containsKey("moneySavedText")) {
			String moneySavedText;
			moneySavedText = (String) this.arguments.get("moneySavedText");
			__result.set("moneySavedText", moneySavedText);
		}
		if (this.arguments.containsKey("moneySavedPerYearText")) {
			String moneySavedPerYearText;
			moneySavedPerYearText = (String) this.arguments.get("moneySavedPerYearText");
			__result.set("moneySavedPerYearText", moneySavedPerYearText);
		}
		return __result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		MoneySavedFragmentArgs that = (MoneySavedFragmentArgs) object;
		// Presence is compared before the values because the getters return null both for an
		// absent key and for a stored null, and only the containsKey check tells those apart.
		if (this.arguments.containsKey("moneySavedText") != that.arguments.containsKey(
				"moneySavedText")) {
			return false;
		}
		if (getMoneySavedText() != null ? !getMoneySavedText().equals(
				that.getMoneySavedText()) : that.getMoneySavedText() != null) {
			return false;
		}
		if (this.arguments.containsKey("moneySavedPerYearText") != that.arguments.containsKey(
				"moneySavedPerYearText")) {
			return false;
		}
		if (getMoneySavedPerYearText() != null ? !getMoneySavedPerYearText().equals(
				that.getMoneySavedPerYearText()) : that.getMoneySavedPerYearText() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the two strings with the usual 31 multiplier, counting null as 0; with both
		// values null the result is 31 * (31 * 1 + 0) + 0 = 961.
		int result = 1;
		result = 31 * result + (getMoneySavedText() != null ? getMoneySavedText().hashCode() : 0);
		result = 31 * result + (getMoneySavedPerYearText() != null ? getMoneySavedPerYearText()
				.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "MoneySavedFragmentArgs{" + "moneySavedText=" + getMoneySavedText()
				+ ", moneySavedPerYearText=" + getMoneySavedPerYearText() + "}";
	}

	public static final class Builder {
		/**
		 * Working copy of the arguments that build hands over to the new instance.
		 */
		private final HashMap arguments = new HashMap();

		/**
		 * Copies the original's entries, so changing this Builder does not alter the original
		 * instance.
		 */
		public Builder(@NonNull MoneySavedFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}

		/**
		 * Both values are required up front, and each is rejected on null in parameter order, so a
		 * Builder never exists with a missing key.
		 */
		public Builder(@NonNull String moneySavedText, @NonNull String moneySavedPerYearText) {
			if (moneySavedText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedText\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("moneySavedText", moneySavedText);
			if (moneySavedPerYearText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedPerYearText\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("moneySavedPerYearText", moneySavedPerYearText);
		}

		@NonNull
		public MoneySavedFragmentArgs build() {
			// Passes a dummy 0 to select the public constructor, which copies this map.
			MoneySavedFragmentArgs result = new MoneySavedFragmentArgs(0, this.arguments);
			return result;
		}

		@NonNull
		public MoneySavedFragmentArgs.Builder setMoneySavedText(@NonNull String moneySavedText) {
			if (moneySavedText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedText\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("moneySavedText", moneySavedText);
			return this;
		}

		@NonNull
		public MoneySavedFragmentArgs.Builder setMoneySavedPerYearText(
				@NonNull String moneySavedPerYearText) {
			if (moneySavedPerYearText == null) {
				throw new IllegalArgumentException(
						"Argument \"moneySavedPerYearText\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("moneySavedPerYearText", moneySavedPerYearText);
			return this;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public String getMoneySavedText() {
			// Reads the Builder's pending value, not a built instance's.
			return (String) this.arguments.get("moneySavedText");
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public String getMoneySavedPerYearText() {
			return (String) this.arguments.get("moneySavedPerYearText");
		}
	}
}
