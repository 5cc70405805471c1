/*
 * Province picker item that shows its name and holds its list of cities.
 */
package cn.lansarex.commlib.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * <p>
 * 功能:省份
 * <p>
 */
public class ProvinceModel implements IPickerViewData {


    public String code;
    public String name;
    public ArrayList<CityModel> citys;

    @Override
    public String getPickerViewText() {
        // The picker wheel displays the province name.
        return name;
    }
}
