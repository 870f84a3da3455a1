package pt.gov.symetor.gep.ru.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import jcifs.ntlmssp.NtlmFlags;
import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.util.Base64;
import jcifs.util.HMACT64;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpMethod;
import org.junit.Test;

import pt.sylafen.httpclient.CredentialsProvider;
import pt.sylafen.httpclient.auth.NTLMv2Scheme;

/**
 * The NTLM proxy handshake as commons-httpclient drives it: the proxy's bare "NTLM" challenge gets
 * a Type1 message, its Type2 challenge a Type3 message with the NTLMv2 answer for the proxy user of
 * Configurações ("DOMAIN\\user", split by CredentialsProvider).
 */
public class NTLMv2SchemeTest {

	@Test
	public void answersTheProxyChallengeWithType1ThenType3() throws Exception {
		NTLMv2Scheme scheme = new NTLMv2Scheme();
		Credentials credentials = new CredentialsProvider("DOMINIO\\utilizador", "segredo")
				.getCredentials(scheme, "proxy.local", 8080, true);

		scheme.processChallenge("NTLM");
		String first = scheme.authenticate(credentials, (HttpMethod) null);
		assertTrue(first, first.startsWith("NTLM "));
		Type1Message type1 = new Type1Message(Base64.decode(first.substring(5)));
		assertTrue((type1.getFlags() & NtlmFlags.NTLMSSP_NEGOTIATE_NTLM) != 0);
		assertEquals("DOMINIO", type1.getSuppliedDomain());
		assertFalse(scheme.isComplete());

		byte[] challenge = { 1, 2, 3, 4, 5, 6, 7, 8 };
		Type2Message type2 = new Type2Message(NtlmFlags.NTLMSSP_NEGOTIATE_UNICODE | NtlmFlags.NTLMSSP_NEGOTIATE_NTLM
				| NtlmFlags.NTLMSSP_REQUEST_TARGET | NtlmFlags.NTLMSSP_TARGET_TYPE_DOMAIN, challenge, "DOMINIO");
		scheme.processChallenge("NTLM " + Base64.encode(type2.toByteArray()));
		String second = scheme.authenticate(credentials, (HttpMethod) null);
		assertTrue(second, second.startsWith("NTLM "));
		Type3Message type3 = new Type3Message(Base64.decode(second.substring(5)));
		assertEquals("DOMINIO", type3.getDomain());
		assertEquals("utilizador", type3.getUser());
		assertEquals("PROXY.LOCAL", type3.getWorkstation().toUpperCase());
		assertTrue(scheme.isComplete());

		// NTLMv2: the response opens with HMAC-MD5 (key NTOWFv2 of the user) over the server's
		// challenge and the rest of the response.
		byte[] nt = type3.getNTResponse();
		assertTrue("NTLMv2 response expected, got " + nt.length + " bytes", nt.length > 24);
		HMACT64 hmac = new HMACT64(NtlmPasswordAuthentication.nTOWFv2("DOMINIO", "utilizador", "segredo"));
		hmac.update(challenge);
		hmac.update(nt, 16, nt.length - 16);
		assertArrayEquals(hmac.digest(), Arrays.copyOf(nt, 16));
	}
}
