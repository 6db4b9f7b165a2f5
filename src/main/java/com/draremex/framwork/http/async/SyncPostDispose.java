/*
 * POST task for AsyncController: the background step posts the model's params to its URL through
 * AyncHttpClient and stores the returned rows on the model. refreshUI then calls either handler or
 * fail, each followed by finish.
 */
package com.draremex.framwork.http.async;

import com.draremex.client.AyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.PostModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.List;
import java.util.Map;

public class SyncPostDispose implements IAsyncDispose<PostModel> {
	private PostModel post = null;
	private IHandler<PostModel> handler = null;
	public static SyncPostDispose with(){
		return new SyncPostDispose();
	}
	private SyncPostDispose(){};
	public SyncPostDispose setPostModel(PostModel post){
		this.post = post;
		return this;
	}
	
	public SyncPostDispose setHandler(IHandler<PostModel> handler){
		this.handler = handler;
		return this;
	}

	@Override
	public void refreshUI(PostModel t) {
		if(!CheckUtil.isNotNull(t)){
			handler.fail();
			handler.finish();
		}else {
			handler.handler(t);
			handler.finish();
		}
	}

	@Override
	public PostModel doBackground() {
		PostModel model = null;
		if(CheckUtil.isNotNull(post) && CheckUtil.isNotNull(handler)){
			List<Map<String, Object>> result = AyncHttpClient.post(post.getUrl(), post.getParams());
			// Null or empty rows leave the model null, which refreshUI treats as a failure.
			if(CheckUtil.isNotNullList(result)){
				post.setResult(result);
				model = post;
			}
		}
		return model;
	}

}
