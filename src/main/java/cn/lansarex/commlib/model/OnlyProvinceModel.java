/*
 * Serializable province record. Equality and hashing both use name and code together.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * <p>
 * 功能:只有省
 * <p>
 */
public class OnlyProvinceModel implements Serializable {
    public String name;
    public String code;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OnlyProvinceModel provinceModel = (OnlyProvinceModel) o;
        // True only when both name and code are equal, with null equal to null.
        return !(!Objects.equals(name, provinceModel.name) || !Objects.equals(code, provinceModel.code));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so hashes stay consistent with it.
        return Objects.hash(name, code);
    }
}
