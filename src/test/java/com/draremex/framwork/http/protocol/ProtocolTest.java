/*
 * Parses JSON and XML replies into lists of maps and writes maps back, using a plain Robolectric
 * runner rather than the app test base.
 */
package com.draremex.framwork.http.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

	@Test
	public void jsonArrayObjectAndEmpty() {
		IProtocol json = ProtocolFactory.create();
		List<Map<String, Object>> list = json.toList("[{\"auto_id\":\"1\"},{\"auto_id\":\"2\"}]");
		assertEquals(2, list.size());
		assertEquals("2", list.get(1).get("auto_id"));
		// A single JSON object becomes a one-element list, with nested objects kept as maps.
		list = json.toList("{\"status\":\"1\",\"data\":{\"s_id\":\"9\"}}");
		assertEquals(1, list.size());
		assertEquals("9", ((Map<?, ?>) list.get(0).get("data")).get("s_id"));
		// An empty string yields an empty list rather than an error.
		assertTrue(json.toList("").isEmpty());
		assertEquals("1", json.toMap(json.fromMap(list.get(0))).get("status"));
	}

	@Test
	public void xmlListAndMap() {
		IProtocol xml = new XMLProtocolImpl();
		// Each itembody under body becomes one map keyed by its child tags; the head part is left
		// out of the list.
		List<Map<String, Object>> list = xml.toList("<data><head><status>1</status></head><body>"
				+ "<itembody><auto_id>1</auto_id><content_name>宝健</content_name></itembody>"
				+ "<itembody><auto_id>2</auto_id><content_name>园区</content_name></itembody></body></data>");
		assertEquals(2, list.size());
		assertEquals("园区", list.get(1).get("content_name"));
		list = xml.toList("<data><body><itembody><auto_id>3</auto_id></itembody></body></data>");
		assertEquals("3", list.get(0).get("auto_id"));
		// When body holds fields instead of itembody elements, it is read as one map, with data
		// nested as a map.
		list = xml.toList("<data><body><status>1</status><data><s_id>9</s_id></data></body></data>");
		assertEquals("9", ((Map<?, ?>) list.get(0).get("data")).get("s_id"));
		assertTrue(xml.toList("<data><body></body></data>").isEmpty());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", "1");
		assertEquals("1", xml.toMap(xml.fromMap(map)).get("status"));
	}
}
