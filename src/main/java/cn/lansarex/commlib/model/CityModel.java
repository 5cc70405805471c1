/*
 * City entry for a picker wheel that shows its name. Equality and hashing both use name and code
 * together.
 */
package cn.lansarex.commlib.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.Objects;

/**
 * <p>
 * 功能:城市
 * <p>
 */
public class CityModel implements IPickerViewData, Serializable {
    public String name;
    public String code;

    @Override
    public String getPickerViewText() {
        // The picker displays the city name.
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityModel cityModel = (CityModel) o;
        // True only when both name and code match, with null matching null.
        return !(!Objects.equals(name, cityModel.name) || !Objects.equals(code, cityModel.code));
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal cities land in the same hash bucket.
        return Objects.hash(name, code);
    }
}
