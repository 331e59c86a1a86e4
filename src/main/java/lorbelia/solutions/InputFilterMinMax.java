package lorbelia.solutions;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the resulting text parses as an int between min and max; the bounds may
 * be given in either order.
 */
public class InputFilterMinMax implements InputFilter {

	private int min, max;

	public InputFilterMinMax(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public InputFilterMinMax(String min, String max) {
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		try {
			// Treats the edit as appended at the end, e.g. "1" then "5" is tested as 15.
			int input = Integer.parseInt(dest.toString() + source.toString());
			if (isInRange(min, max, input))
				return null;
		} catch (NumberFormatException nfe) { }
		// A rejected edit is dropped.
		return  "";
	}

	private boolean isInRange(int a, int b, int c) {
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}
}
