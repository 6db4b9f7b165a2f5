/*
 * XStream converter between Map objects and XML elements. When writing, each map entry becomes a
 * child element: nested maps recurse, each list item becomes an itembody element, and other
 * non-null values become text. When reading, a leaf becomes its text. Two or more children that
 * all share one name become a List. Everything else becomes a HashMap keyed by child name.
 */
package com.draremex.framwork.http.util;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * xml节点转为Map:叶子节点为字符串,多个同名子节点为List,其余为Map
 */
public class PojoMapConverter implements Converter {

	@Override
	public boolean canConvert(Class type) {
		return Map.class.isAssignableFrom(type);
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) source).entrySet()) {
			write(String.valueOf(entry.getKey()), entry.getValue(), writer);
		}
	}

	private void write(String name, Object value, HierarchicalStreamWriter writer) {
		writer.startNode(name);
		if (value instanceof Map) {
			// Recursing through marshal with a null context works because marshal never uses its
			// context.
			marshal(value, writer, null);
		} else if (value instanceof List) {
			for (Object item : (List<?>) value) {
				write("itembody", item, writer);
			}
		} else if (value != null) {
			writer.setValue(value.toString());
		}
		writer.endNode();
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		if (!reader.hasMoreChildren()) {
			// A node without children is returned as its text, so every leaf becomes a String.
			return reader.getValue();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		List<Object> list = new ArrayList<Object>();
		String first = null;
		boolean same = true;
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			String name = reader.getNodeName();
			Object value = unmarshal(reader, context);
			if (first == null) {
				first = name;
			} else if (!first.equals(name)) {
				same = false;
			}
			// Both collections are filled for every child, and the choice between them waits until
			// all children are read. When names repeat, the map keeps only the last value.
			map.put(name, value);
			list.add(value);
			reader.moveUp();
		}
		// <r><i>1</i><i>2</i></r> gives the list [1, 2]. <r><i>1</i></r> has only one child, so it
		// gives the map {i=1}. Any mix of names also gives a map.
		return same && list.size() > 1 ? list : map;
	}
}
