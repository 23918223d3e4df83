/*
 * Supplies a property value from an owner object and a BottomSectionRecomposer.
 */
package property.delegate;

import reflection.BottomSectionRecomposer;

public interface PropertyDelegate {
    Object getValue(Object obj, BottomSectionRecomposer bottomSectionRecomposer);
}
