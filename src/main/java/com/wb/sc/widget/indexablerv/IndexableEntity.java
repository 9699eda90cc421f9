package com.wb.sc.widget.indexablerv;

/**
 * An entry of an {@link IndexableLayout}: the text it is indexed and sorted by. Its first letter
 * (A-Z, any case) names its section; anything else goes to the "#" section.
 */
public interface IndexableEntity {
    /**
     * May return null or empty; such entries go to the "#" section.
     */
    String getFieldIndexBy();
}
