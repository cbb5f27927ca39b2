/*
 * Holds one sign-in's details for an auth provider: name, email, password, token, uid, role and a
 * consent flag.
 */
package com.quavirel.auth;

import com.quavirel.data.AuthProvider;

public class AuthData
{
    public String UserName = "";
    public String Email = "";
    public String Password = "";
    public String Token = "";
    public String Uid = "";
    public Integer role = -1;
    public AuthProvider AuthProvider;

    public boolean consented = false;

    public AuthData()
    {
    }

    /**
     * Chains through to the four-argument constructor. As a result, UserName, Email and Password
     * end up null rather than keeping their field initialisers.
     */
    public AuthData(AuthProvider authProvider)
    {
        this(authProvider, null);
    }

    public AuthData(AuthProvider authProvider, String userName)
    {
        this(authProvider, userName, null, null);
    }

    public AuthData(AuthProvider authProvider, String userName, String email, String password)
    {
        AuthProvider = authProvider;
        UserName = userName;
        Email = email;
        Password = password;
    }
}
