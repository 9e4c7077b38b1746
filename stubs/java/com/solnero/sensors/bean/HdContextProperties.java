// Stands in for the maker's analytics module (com.solnero.sensors): properties that go with the named events.
package com.solnero.sensors.bean;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class HdContextProperties {

    private final Map<ContextProperty, String> values = new EnumMap<>(ContextProperty.class);
    private final Map<ContextProperty, List<HdEvent>> events = new EnumMap<>(ContextProperty.class);

    public void setProperty(ContextProperty property, List<HdEvent> forEvents, String value) {
        values.put(property, value);
        events.put(property, new ArrayList<>(forEvents));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<ContextProperty, String> e : values.entrySet()) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(e.getKey()).append('=').append(e.getValue()).append(events.get(e.getKey()));
        }
        return sb.append('}').toString();
    }
}
