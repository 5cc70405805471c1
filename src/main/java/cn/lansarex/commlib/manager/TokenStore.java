/*
 * Keeps one token string in a singleton, an empty string until setToken is called.
 */
package cn.lansarex.commlib.manager;

public class TokenStore {
    private TokenStore(){

    }

    private static class SingletonHolder{
        private static final TokenStore instance = new TokenStore();
    }

    public static TokenStore getInstance(){
        return SingletonHolder.instance;
    }

    private String token = "";

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
