// Stands in for the maker's compliance module (com.bravotra.compliance): where its list pages live.
package com.bravotra.compliance;

public class DoubleListConfig {

    // Set by the app before a page opens.
    public static String BASE_URL = "";

    // Relative to BASE_URL; the caller appends query parameters.
    public static final String PRIVACY_POLICY_ABSTRACT_URL = "compliance/privacy-abstract.html?";
}
