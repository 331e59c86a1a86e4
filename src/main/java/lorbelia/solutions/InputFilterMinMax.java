package lorbelia.solutions;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the resulting text is empty or parses as an int between min and max; the
 * bounds may be given in either order.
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
			String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
			if (result.isEmpty())
				return null;
			int input = Integer.parseInt(result);
			if (isInRange(min, max, input))
				return null;
		} catch (NumberFormatException nfe) { }
		// A rejected edit leaves the text as it was.
		return  dest.subSequence(dstart, dend);
	}

	private boolean isInRange(int a, int b, int c) {
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}
}
