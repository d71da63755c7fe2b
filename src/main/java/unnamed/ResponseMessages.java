/*
 * Turns numeric result codes into readable text for IabResult and for the helper's own messages.
 * Each message table is decoded from an embedded string on first use, split on '/', and kept in a
 * static field. Codes then serve as indexes into the table. Codes at or below -1000 use the
 * helper-error table and other codes use the response table. A code outside its table gets a
 * generic text with the code in front.
 */
package unnamed;

final class ResponseMessages
{
	private static String[] responseMessages = null;
	private static String[] helperErrorMessages = null;

	public static String getResponseDesc(int code)
	{
		// Decoded once; later calls reuse the same array.
		if (ResponseMessages.responseMessages == null)
			ResponseMessages.responseMessages = Base64Decoder.decode("MDogT0svMTogVXNlciBDYW5jZWxlZC8yOiBVbmtub3duLzM6IEJpbGxpbmcgVW5hdmFpbGFibGUvNDogSXRlbSB1bmF2YWlsYWJsZS81OiBEZXZlbG9wZXIgRXJyb3IvNjogRXJyb3IvNzogSXRlbSBBbHJlYWR5IE93bmVkLzg6IEl0ZW0gbm90IG93bmVk").split("/");
		
		if (ResponseMessages.helperErrorMessages == null)
			ResponseMessages.helperErrorMessages = Base64Decoder.decode("MDogT0svLTEwMDE6IFJlbW90ZSBleGNlcHRpb24gZHVyaW5nIGluaXRpYWxpemF0aW9uLy0xMDAyOiBCYWQgcmVzcG9uc2UgcmVjZWl2ZWQvLTEwMDM6IFB1cmNoYXNlIHNpZ25hdHVyZSB2ZXJpZmljYXRpb24gZmFpbGVkLy0xMDA0OiBTZW5kIGludGVudCBmYWlsZWQvLTEwMDU6IFVzZXIgY2FuY2VsbGVkLy0xMDA2OiBVbmtub3duIHB1cmNoYXNlIHJlc3BvbnNlLy0xMDA3OiBNaXNzaW5nIHRva2VuLy0xMDA4OiBVbmtub3duIGVycm9yLy0xMDA5OiBTdWJzY3JpcHRpb25zIG5vdCBhdmFpbGFibGUvLTEwMTA6IEludmFsaWQgY29uc3VtcHRpb24gYXR0ZW1wdA==").split("/");

		String desc = "";
		
		// Helper codes count down from -1000, so the index is -1000 - code: for example, -1003
		// gives index 3, the fourth entry of the helper table.
		if (code <= -1000)
		{
			int m = -1000 - code;
			// The length check sends codes below the table's range to the generic text; for
			// example, -5000 gives index 4000.
			if (m >= 0 && m < ResponseMessages.helperErrorMessages.length)
				desc = ResponseMessages.helperErrorMessages[m];
			else
				desc = String.valueOf(code) + Base64Decoder.decode("OiBVbmtub3duIElBQiBIZWxwZXIgRXJyb3I=");
		}
		else 
		{
			// Codes from -999 to -1 also land here, fail the >= 0 test and get the generic unknown
			// text instead of a table entry.
			if (code >= 0 && code < ResponseMessages.responseMessages.length)
				desc = ResponseMessages.responseMessages[code];
			else
				desc = String.valueOf(code) + Base64Decoder.decode("OiBVbmtub3du");
		}
		return desc;
    }
	private static String[] helperMessages = null;

	/**
	 * Returns the message stored at position code, or an empty string when code is negative or
	 * past the end of the table, so callers must pass the matching index.
	 */
	public static String getHelperMessage(int code)
	{
		if (ResponseMessages.helperMessages == null)
			ResponseMessages.helperMessages = Base64Decoder.decode("QmlsbGluZyBzZXJ2aWNlIGlzIGFscmVhZHkgc2V0IHVwLi9FcnJvciBjaGVja2luZyBmb3IgQmlsbGluZyBzZXJ2aWNlIHYzIHN1cHBvcnQuL1JlbW90ZUV4Y2VwdGlvbiB3aGlsZSBzZXR0aW5nIHVwIEJpbGxpbmcgc2VydmljZS4vU2V0dXAgc3VjY2Vzc2Z1bC4vQmlsbGluZyBzZXJ2aWNlIHVuYXZhaWxhYmxlIG9uIGRldmljZS4vbGF1bmNoUHVyY2hhc2VGbG93L1N1YnNjcmlwdGlvbnMgYXJlIG5vdCBhdmFpbGFibGUuL1VuYWJsZSB0byBidXkgaXRlbS9GYWlsZWQgdG8gc2VuZCBpbnRlbnQuL1JlbW90ZSBleGNlcHRpb24gd2hpbGUgc3RhcnRpbmcgcHVyY2hhc2UgZmxvdy9oYW5kbGVBY3Rpdml0eVJlc3VsdC9OdWxsIGRhdGEgaW4gSUFCIHJlc3VsdC9CaWxsaW5nIHNlcnZpY2UgcmV0dXJuZWQgbnVsbCBwdXJjaGFzZURhdGEgb3IgZGF0YVNpZ25hdHVyZS9TaWduYXR1cmUgdmVyaWZpY2F0aW9uIGZhaWxlZCBmb3Igc2t1IC9GYWlsZWQgdG8gcGFyc2UgcHVyY2hhc2UgZGF0YS4vU3VjY2Vzcy9Qcm9ibGVtIHdoZW4gcHVyY2hhc2luZyBpdGVtLi9Vc2VyIGNhbmNlbGVkLi9Vbmtub3duIHB1cmNoYXNlIHJlc3BvbnNlLi9xdWVyeUludmVudG9yeS9yZWZyZXNoIGludmVudG9yeS9JbnZlbnRvcnkgcmVmcmVzaCBzdWNjZXNzZnVsLi9jb25zdW1lL1N1Y2Nlc3NmdWwgY29uc3VtZSBvZiBza3UgL0JpbGxpbmcgc2VydmljZSBpcyBub3Qgc2V0IHVwLiBDYW4ndCBwZXJmb3JtIG9wZXJhdGlvbjogL0Nhbid0IHN0YXJ0IGFzeW5jIG9wZXJhdGlvbiAoJXMpIGJlY2F1c2UgYW5vdGhlciBhc3luYyBvcGVyYXRpb24oJXMpIGlzIGluIHByb2dyZXNzLi9FcnJvciByZWZyZXNoaW5nIGludmVudG9yeSAocXVlcnlpbmcgb3duZWQgaXRlbXMpLi9FcnJvciByZWZyZXNoaW5nIGludmVudG9yeSAocXVlcnlpbmcgcHJpY2VzIG9mIGl0ZW1zKS4vRXJyb3IgcmVmcmVzaGluZyBpbnZlbnRvcnkgKHF1ZXJ5aW5nIG93bmVkIHN1YnNjcmlwdGlvbnMpLi9FcnJvciByZWZyZXNoaW5nIGludmVudG9yeSAocXVlcnlpbmcgcHJpY2VzIG9mIHN1YnNjcmlwdGlvbnMpLi9SZW1vdGUgZXhjZXB0aW9uIHdoaWxlIHJlZnJlc2hpbmcgaW52ZW50b3J5Li9FcnJvciBwYXJzaW5nIEpTT04gcmVzcG9uc2Ugd2hpbGUgcmVmcmVzaGluZyBpbnZlbnRvcnkuL0l0ZW1zIG9mIHR5cGUgJyVzJyBjYW4ndCBiZSBjb25zdW1lZC4vUHVyY2hhc2VJbmZvIGlzIG1pc3NpbmcgdG9rZW4gZm9yIHNrdTogJXMsICVzL0Vycm9yIGNvbnN1bWluZyBza3UgL1JlbW90ZSBleGNlcHRpb24gd2hpbGUgY29uc3VtaW5nLiBQdXJjaGFzZUluZm86IC9JYWJIZWxwZXIgd2FzIGRpc3Bvc2VkIG9mLCBzbyBpdCBjYW5ub3QgYmUgdXNlZC4veHg=").split("/");
		
		String msg = "";
		if (code >= 0 && code < ResponseMessages.helperMessages.length)
			msg = ResponseMessages.helperMessages[code];
		
		return msg;
    }
}
