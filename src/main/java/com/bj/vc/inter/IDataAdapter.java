/*
 * Declares one transformation that takes a list of row maps and returns another list.
 */
package com.bj.vc.inter;

import java.util.List;
import java.util.Map;

/**
 * 
 *类描述：列表适配器接口
 */
public interface IDataAdapter {
	public List<Map<String, Object>> adapterData(List<Map<String, Object>> value);
}
