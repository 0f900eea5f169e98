package oracle.duf;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES cipher for the passwords that travel between client and server.
 */
public class DufDesCrypter
{
    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final String CHARSET = "UTF-8";

    private SecretKey m_key;

    /**
     * Create a cipher for the given key text (its first 8 bytes are used).
     */
    public DufDesCrypter( String key ) throws Exception
    {
        DESKeySpec spec = new DESKeySpec( key.getBytes( CHARSET ) );
        m_key = SecretKeyFactory.getInstance( ALGORITHM ).generateSecret( spec );
    }

    public byte[] encrypt( String text ) throws Exception
    {
        Cipher cipher = Cipher.getInstance( TRANSFORMATION );
        cipher.init( Cipher.ENCRYPT_MODE, m_key );
        return cipher.doFinal( text.getBytes( CHARSET ) );
    }

    public String decrypt( byte[] data ) throws Exception
    {
        Cipher cipher = Cipher.getInstance( TRANSFORMATION );
        cipher.init( Cipher.DECRYPT_MODE, m_key );
        return new String( cipher.doFinal( data ), CHARSET );
    }
}
