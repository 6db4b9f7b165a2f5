/*
 * GET task for AsyncController: in the background it fetches rows through AyncHttpClient using the
 * model's URL, id and net-only flag, and on the UI thread it reports success or failure to the
 * handler. Both the model and the handler must be set before the task runs.
 */
package com.draremex.framwork.http.async;

import com.draremex.client.AyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.List;
import java.util.Map;

public class SyncGetDispose implements IAsyncDispose<GetModel>{

	private GetModel get = null;
	private IHandler<GetModel> handler = null;
	public static SyncGetDispose with(){
		return new SyncGetDispose();
	}
	private SyncGetDispose (){}

	public SyncGetDispose setGetModel(GetModel get){
		this.get = get;
		return this;
	}


	public SyncGetDispose setHandler(IHandler<GetModel> handler){
		this.handler = handler;
		return this;
	}

	@Override
	public void refreshUI(GetModel t) {
		// A null result, from empty rows or an unset model, triggers fail; finish follows on both
		// branches.
		if(!CheckUtil.isNotNull(t)){
			handler.fail();
			handler.finish();
		}else {
			handler.handler(t);
			handler.finish();
		}
	}

	@Override
	public GetModel doBackground() {
		GetModel model = null;
		if(CheckUtil.isNotNull(get) && CheckUtil.isNotNull(handler)){
			List<Map<String, Object>> result = AyncHttpClient.get(
                        get.getUrl(),
                        get.getDieId(),
                        get.isOnlyFromNet(),
                        handler
                    );
			// The rows are attached to the same model object that was passed in, and that object
			// is returned.
			if(CheckUtil.isNotNullList(result)){
				get.setResult(result);
				model = get;
			}
		}
		return model;
	}
}
