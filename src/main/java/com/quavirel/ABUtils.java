/*
 * Keeps a static, in-memory map from experiment name to one of three review-prompt variants;
 * getABExperiment returns null for any name never set.
 */
package com.quavirel;

import java.util.HashMap;
import java.util.Map;

public class ABUtils {

	public enum ReviewPromptExperiment {
		BASELINE,
		INLINE,
		COMBO
	}

	private static Map<String,ReviewPromptExperiment> sExperiments = new HashMap<>();

	public static void setABExperiment(String experimentName, ReviewPromptExperiment value) {
		sExperiments.put(experimentName, value);
	}

	public static ReviewPromptExperiment getABExperiment(String experimentName) {
		return sExperiments.get(experimentName);
	}
}
