package com.mopub.mraid;

class g implements ag {
	final MraidBridge b;
	final MraidJavascriptCommand a;
	
	g(MraidBridge owner, MraidJavascriptCommand cmd)
	{
		this.b = owner;
		this.a = cmd;
	}
	
	@Override
    public void onFailure(i e) {
        b.fireErrorEvent(a, e.getMessage());
    }
}
