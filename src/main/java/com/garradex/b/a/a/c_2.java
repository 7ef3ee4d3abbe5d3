/*
 * Marks a type with one required string value, kept at runtime so reflection can read it.
 */
package com.garradex.b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface c_2 {
	String a();
}
