// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// holds the option lists and the selected positions.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Keeps option lists and chosen positions without any wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(Params params, OnOptionsSelectListener optionsSelectListener, int option1, int option2,
                             int option3) {
        super(params);
        this.optionsSelectListener = optionsSelectListener;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    @Override
    public void returnData() {
        if (optionsSelectListener != null) {
            // The library reads the wheels and passes the clicked view; this sends stored
            // positions, negatives as 0, with a null view.
            optionsSelectListener.onOptionsSelect(Math.max(option1, 0), Math.max(option2, 0), Math.max(option3, 0), null);
        }
    }
}
