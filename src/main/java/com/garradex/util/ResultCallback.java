/*
 * Abstract receiver of an HTTP result whose type argument is captured when the subclass instance
 * is built.
 */
package com.garradex.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {
	Type type = resolveTypeArgument(getClass());

	/**
	 * Reads the concrete subclass's generic superclass, so new ResultCallback<List<Foo>>() {}
	 * yields List<Foo>; a direct superclass that is not parameterized throws "Missing type
	 * parameter."
	 */
	static Type resolveTypeArgument(Class<?> subclass) {
		Type genericSuperclass = subclass.getGenericSuperclass();
		if (genericSuperclass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
		return com.google.gson.internal.$Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
	}

	public abstract void onFailure(Exception exception);
	public abstract void onSuccess(T result);
}
