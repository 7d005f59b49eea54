// Stand-in for the billing SDK's payment callback, which is not rebuilt.
package com.kgzsz.Pay;

public interface PayCallBack {

	// 1 success, 2 failure, 3 cancel.
	void PayCallback(int ret);
}
