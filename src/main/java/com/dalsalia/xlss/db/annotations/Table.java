/*
 * Runtime retention keeps the table name readable by reflection, and the annotation is allowed
 * only on types.
 */
package com.dalsalia.xlss.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件对象对应的表名。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
