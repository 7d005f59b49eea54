// Stand-in for the analytics SDK's account: calls are recorded as TalkingDataGA does.
package com.tendcloud.tenddata;

public class TDGAAccount {

	public enum AccountType {
		ANONYMOUS
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount", accountId);
		return new TDGAAccount();
	}

	public void setAccountType(AccountType type) {
		TalkingDataGA.record("setAccountType", type);
	}
}
