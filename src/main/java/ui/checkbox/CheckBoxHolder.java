/*
 * Pairs a Material checkbox with a CheckBoxState. The state starts as null until a caller assigns
 * it.
 */
package ui.checkbox;

import com.google.android.material.checkbox.MaterialCheckBox;

import selectedType.CheckBoxState;

public final class CheckBoxHolder {

    public final MaterialCheckBox checkBox;
    public CheckBoxState state;

    public CheckBoxHolder(MaterialCheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
