package com.draremex.framwork.http.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		list = json.toList("{\"status\":\"1\",\"data\":{\"s_id\":\"9\"}}");
		assertEquals(1, list.size());
		assertEquals("9", ((Map<?, ?>) list.get(0).get("data")).get("s_id"));
		assertTrue(json.toList("").isEmpty());
		assertEquals("1", json.toMap(json.fromMap(list.get(0))).get("status"));
	}
}
