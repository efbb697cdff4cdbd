/*
 * Static factories that each return a new, empty collection with its type arguments inferred from
 * where the result is assigned; only the map takes a size, its initial capacity.
 */
package com.welvenor.bririvo.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

// 제네릭 컬렉션 생성 도우미
public class Generics {
	public static <T> ArrayList<T> newArrayList() {
		return new ArrayList<T>();
	}

	public static <T> LinkedList<T> newLinkedList() {
		return new LinkedList<T>();
	}

	public static <T> HashSet<T> newHashSet() {
		return new HashSet<T>();
	}

	public static <K, V> HashMap<K, V> newHashMap(int initialCapacity) {
		return new HashMap<K, V>(initialCapacity);
	}
}
