/*
 * Runs an NTLM handshake for commons-httpclient 3 as a small state machine, with jcifs building
 * and parsing the messages. processChallenge reads each server challenge and moves the state, and
 * authenticate answers with the next message for that state. The expected order is a bare "NTLM"
 * challenge, a Type1 reply, an "NTLM <token>" challenge carrying the Type2, then a Type3 reply,
 * after which isComplete is true.
 */
package pt.sylafen.httpclient.auth;

import java.io.IOException;

import jcifs.ntlmssp.NtlmFlags;
import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.util.Base64;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.auth.AuthChallengeParser;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.AuthenticationException;
import org.apache.commons.httpclient.auth.InvalidCredentialsException;
import org.apache.commons.httpclient.auth.MalformedChallengeException;

/**
 * Esquema NTLM (v2) para o commons-httpclient 3, com as mensagens NTLM geradas pelo jcifs.
 * Envia a Type1 ao primeiro desafio "NTLM" e a Type3 depois de receber a Type2.
 */
public class NTLMv2Scheme implements AuthScheme {

	private static final int UNINITIATED = 0;
	private static final int INITIATED = 1;
	private static final int TYPE1_MSG_GENERATED = 2;
	private static final int TYPE2_MSG_RECEIVED = 3;
	private static final int TYPE3_MSG_GENERATED = 4;
	private static final int FAILED = 5;

	/**
	 * Capabilities offered in the Type1; the server's Type2 flags, reused for the Type3, come back
	 * from these.
	 */
	private static final int TYPE1_FLAGS = NtlmFlags.NTLMSSP_NEGOTIATE_UNICODE | NtlmFlags.NTLMSSP_NEGOTIATE_OEM
			| NtlmFlags.NTLMSSP_REQUEST_TARGET | NtlmFlags.NTLMSSP_NEGOTIATE_NTLM | NtlmFlags.NTLMSSP_NEGOTIATE_NTLM2
			| NtlmFlags.NTLMSSP_NEGOTIATE_ALWAYS_SIGN | NtlmFlags.NTLMSSP_NEGOTIATE_128 | NtlmFlags.NTLMSSP_NEGOTIATE_56;

	private int state = UNINITIATED;
	private String challenge = null;
	private String type2 = null;

	public void processChallenge(String challenge) throws MalformedChallengeException {
		// The scheme name is compared case-insensitively, and any other scheme is rejected before
		// challenge or state change.
		if (!getSchemeName().equalsIgnoreCase(AuthChallengeParser.extractScheme(challenge)))
			throw new MalformedChallengeException("Invalid NTLM challenge: " + challenge);
		this.challenge = challenge;
		// A space splits the scheme from a token: "NTLM TlRM..." gives type2 "TlRM...", while a
		// bare "NTLM" has no space.
		int i = challenge.indexOf(' ');
		if (i == -1) {
			// "NTLM" sozinho: inicio do processo, ou falha se ja tinha comecado
			type2 = null;
			// A second bare "NTLM" after the exchange has started is taken as failure, so the
			// scheme ends in FAILED.
			state = (state == UNINITIATED) ? INITIATED : FAILED;
		} else {
			type2 = challenge.substring(i + 1).trim();
			state = TYPE2_MSG_RECEIVED;
		}
	}

	public String getSchemeName() {
		return "ntlm";
	}

	public String getParameter(String name) {
		return null;
	}

	public String getRealm() {
		return null;
	}

	public String getID() {
		return challenge;
	}

	public boolean isConnectionBased() {
		return true;
	}

	public boolean isComplete() {
		// FAILED also counts as complete, so the exchange ends after a failure instead of going
		// round again.
		return state == TYPE3_MSG_GENERATED || state == FAILED;
	}

	/**
	 * @deprecated usar {@link #authenticate(Credentials, HttpMethod)}
	 */
	public String authenticate(Credentials credentials, String method, String uri) throws AuthenticationException {
		return authenticate(credentials, (HttpMethod) null);
	}

	public String authenticate(Credentials credentials, HttpMethod method) throws AuthenticationException {
		// processChallenge must have been called at least once before this.
		if (state == UNINITIATED)
			throw new IllegalStateException("NTLM authentication process has not been initiated");
		NTCredentials ntc;
		try {
			ntc = (NTCredentials) credentials;
		} catch (ClassCastException e) {
			throw new InvalidCredentialsException("Credentials cannot be used for NTLM authentication: " + credentials);
		}
		byte[] msg;
		if (state == TYPE2_MSG_RECEIVED) {
			Type2Message t2;
			try {
				t2 = new Type2Message(Base64.decode(type2));
			} catch (IOException e) {
				// FAILED is set before throwing so isComplete reports the exchange as finished.
				state = FAILED;
				throw new AuthenticationException("Invalid NTLM type 2 message", e);
			}
			// The server's flags are reused for the Type3 with both target-type bits cleared.
			int flags = t2.getFlags() & ~(NtlmFlags.NTLMSSP_TARGET_TYPE_DOMAIN | NtlmFlags.NTLMSSP_TARGET_TYPE_SERVER);
			msg = new Type3Message(t2, ntc.getPassword(), ntc.getDomain(), ntc.getUserName(), ntc.getHost(), flags).toByteArray();
			state = TYPE3_MSG_GENERATED;
		} else {
			// Every state other than TYPE2_MSG_RECEIVED, INITIATED included, gets a fresh Type1
			// built from the domain and host.
			msg = new Type1Message(TYPE1_FLAGS, ntc.getDomain(), ntc.getHost()).toByteArray();
			state = TYPE1_MSG_GENERATED;
		}
		return "NTLM " + Base64.encode(msg);
	}
}
