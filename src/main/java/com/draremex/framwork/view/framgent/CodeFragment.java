/*
 * Fragment whose view is built through a CodeQuery wrapper. onCreateView first runs the init hook,
 * where a subclass is expected to call setContentView, and then returns the root held by query, so
 * init must set that root before it is read. Lookups by id go through the same query.
 */
package com.draremex.framwork.view.framgent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.framwork.app.inter.IQueryActivity;
import com.draremex.framwork.util.CodeQuery;

public class CodeFragment extends Fragment implements IQueryActivity {
	private CodeQuery query = new CodeQuery();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		 
		init();
		return query.getRoot();
	}

	@Override
	public void init() {
	}

	@Override
	public void setContentView(View v) {
		query.setRoot(v).textAdaptive();
	}

	@Override
	public void setContentView(int layoutId) {
		query.setRoot(getActivity().getLayoutInflater().inflate(layoutId, null))
				.textAdaptive();
	}

	@Override
	public CodeQuery inflate(int layoutId) {
		return new CodeQuery().setRoot(
				getActivity().getLayoutInflater().inflate(layoutId, null))
				.textAdaptive();
	}

	@Override
	public CodeQuery id(int id) {
		return query.id(id);
	}

}
