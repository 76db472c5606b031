// Stand-in for Star Academy's AttributeHolder: the root attribute of each holder.
package abeshutt.staracademy.proxy;

import abeshutt.staracademy.attribute.Attribute;

import java.util.Map;
import java.util.WeakHashMap;

public final class AttributeHolder {
	private static final Map<Object, Attribute> ROOTS = new WeakHashMap<>();

	public static Attribute getRoot(Object holder) {
		return ROOTS.computeIfAbsent(holder, h -> new Attribute());
	}
}
