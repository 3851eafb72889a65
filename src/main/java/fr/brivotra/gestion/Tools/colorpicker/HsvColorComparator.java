package fr.brivotra.gestion.Tools.colorpicker;

import android.graphics.Color;

import java.util.Comparator;

/**
 * Comparer of colors by hue, saturation, and value (brightness).
 *
 * Colors are ordered by descending hue, then descending saturation,
 * then descending value. Alpha is ignored.
 */
public class HsvColorComparator implements Comparator<Integer> {
	@Override
	public int compare (Integer lhs, Integer rhs) {
		// Alpha does not enter HSV, so colors that differ only in alpha compare as 0. Grays get
		// hue 0 and saturation 0, so they sort after every color with a higher hue.
		float[] lHSV = new float[3];
		Color.colorToHSV(lhs, lHSV);
		float lHue = lHSV[0];
		float lSat = lHSV[1];
		float lVal = lHSV[2];
		float[] rHSV = new float[3];
		Color.colorToHSV(rhs, rHSV);
		float rHue = rHSV[0];
		float rSat = rHSV[1];
		float rVal = rHSV[2];
		// Higher hues before lower hues.
		if (lHue < rHue) {
			return 1;
		}
		if (lHue > rHue) {
			return -1;
		}
		// Higher saturations before lower saturations.
		if (lSat < rSat) {
			return 1;
		}
		if (lSat > rSat) {
			return -1;
		}
		// Higher values before lower values.
		if (lVal < rVal) {
			return 1;
		}
		if (lVal > rVal) {
			return -1;
		}
		return 0;
	}
}
