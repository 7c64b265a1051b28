package com.quariren.crm.dto;

/**
 * One entry of a popup list: the text shown (name) and the code it stands for (value).
 */
public class PopUpValues {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Two entries are equal when their names are equal once trimmed, or their values are equal
     * (nulls never match). So a probe holding only a name (as shown, trimmed) or only a value
     * finds its list entry with indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PopUpValues))
            return false;
        PopUpValues other = (PopUpValues) o;
        return (name != null && other.name != null && name.trim().equals(other.name.trim()))
                || (value != null && value.equals(other.value));
    }

    /**
     * Constant, because equality may rest on either field alone.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
