package www.cqcsjob.com.view;

import www.cqcsjob.com.bean.enterprise.CredentialsGet;

/**
 * Receives the company's auth data that http/GetCredentials loads.
 */
public interface Credentials {
    void getCredentials(CredentialsGet get);
}
