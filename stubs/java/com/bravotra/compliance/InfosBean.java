// Stands in for the maker's compliance module (com.bravotra.compliance): one row of the personal info list.
package com.bravotra.compliance;

public class InfosBean {

    final String name;
    final String value;
    final String purpose;
    final String scene;

    private InfosBean(String name, String value, String purpose, String scene) {
        this.name = name;
        this.value = value;
        this.purpose = purpose;
        this.scene = scene;
    }

    public static InfosBean getInstance(String name, String value, String purpose, String scene) {
        return new InfosBean(name, value, purpose, scene);
    }
}
