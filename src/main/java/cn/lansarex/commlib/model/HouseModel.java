/*
 * Picker item that shows its desc text and holds a list of provinces beneath it.
 */
package cn.lansarex.commlib.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class HouseModel implements IPickerViewData {

    public String desc;
    public ArrayList<ProvinceModel> provinceModels;



    @Override
    public String getPickerViewText() {
        // The picker wheel displays desc.
        return desc;
    }
}
