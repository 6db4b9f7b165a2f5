/*
 * Implements the protocol with XStream over a DOM parser and keeps two instances. One does plain
 * map conversion. The other has PojoMapConverter registered and the alias data for Map, and only
 * toList uses it. Unlike the JSON version, toMap and toList return null for empty text.
 */
package com.draremex.framwork.http.protocol;

import com.draremex.framwork.http.util.PojoMapConverter;
import com.draremex.framwork.util.CheckUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XMLProtocolImpl implements IProtocol {

	private XStream xstreamList = new XStream(new DomDriver());
	private XStream xstreamMap = new XStream(new DomDriver());

	public XMLProtocolImpl() {

		xstreamList
				.registerConverter(new PojoMapConverter());
	}

	@Override
	public String fromMap(Map<String, Object> map) {

		return xstreamMap.toXML(map);
	}

	@Override
	public Map<String, Object> toMap(String content) {
		Map<String, Object> result = null;

		if (!CheckUtil.isNotNullString(content)) {
			return null;
		}
		Object returnresult = xstreamMap.fromXML(content);

		if (returnresult instanceof Map) {
			result = (Map<String, Object>) returnresult;
		} else {
			// A document that does not decode to a Map ends the call with an
			// UnsupportedClassVersionError.
			throw new UnsupportedClassVersionError();
		}

		return result;
	}

	@Override
	public List<Map<String, Object>> toList(String content) {

		if (!CheckUtil.isNotNullString(content)) {
			return null;
		}

		List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
		// The alias lets a root element named data be read as a Map.
		xstreamList.alias("data", Map.class);

		Map<String, Object> keyValueMap = (Map<String, Object>) xstreamList
				.fromXML(content);
		if (keyValueMap.size() == 0) {
			return resultList;
		}

		// 获取里边的body（有2种格式）
		Object obj = keyValueMap.get("body");
		// A missing or empty-string body gives an empty list.
		if (obj == null || "".equals(obj)) {
			return resultList;
		}
		// A map body yields one row: its itembody entry when present, otherwise the body map
		// itself. A list body contributes all its items. Any other type gives an empty list.
		if (obj instanceof Map) {

			Object object = ((Map) obj).get("itembody");
			if (object != null) {
				resultList.add((Map<String, Object>) object);
			} else {
				resultList.add((Map<String, Object>) obj);
			}
		} else if (obj instanceof List) {
			resultList.addAll((ArrayList<Map<String, Object>>) obj);
		} else {
			resultList.clear();
		}

		return resultList;
	}

}
