/*
 * Checks the HTTP response cache table. Saving under an existing id replaces its content, an
 * unknown id gives null, and deleteDieData removes only entries older than the age it is given.
 */
package com.draremex.framwork.http.cache.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bj.vc.AppTestBase;
import com.draremex.framwork.http.model.HttpData;

import org.junit.Test;

public class HttpDataDaoTest extends AppTestBase {

	@Test
	public void findsAndDropsExpired() throws Exception {
		IHttpDataDao dao = DBFactory.createDataDao();
		HttpData data = new HttpData();
		data.setContent("[{\"auto_id\":\"1\"}]");
		dao.save(data, "a");
		data.setContent("[{\"auto_id\":\"2\"}]");
		dao.save(data, "a");
		assertEquals("[{\"auto_id\":\"2\"}]", dao.findById("a").getContent());
		assertNull(dao.findById("b"));
		dao.deleteDieData(60000L);
		assertEquals("a", dao.findById("a").getId());
		// Sleeping 30 makes the entry older than the 10 passed next, while it was still younger
		// than the 60000 used above.
		Thread.sleep(30);
		dao.deleteDieData(10L);
		assertNull(dao.findById("a"));
	}
}
