package com.zalvono.authentication.api.guice;

import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.authentication.api.domain.LocalKey;

import java.util.UUID;

import org.junit.Test;
import static org.junit.Assert.assertEquals;

public class APIAuthenticationTest {
  private final String url = "jdbc:h2:mem:" + UUID.randomUUID();

  private final ExampleHost host = new ExampleHost(url);

  private void check(String... script) throws Exception {
    for (String line : script) {
      String[] parts = line.replace('\'', '"').split(" = ");
      String result = host.run(parts[0]);
      if (parts.length > 1) {
        assertEquals(parts[1], result);
      }
    }
  }

  @Test
  public void schemeAndCache() throws Exception {
    new ExampleHost(url).run("create {\"id\":\"k0\"}");
    check("request DELETE /v k0 = denied: unauthorized",
        "create {'id':'k1','permissions':{'endpoints':{'/u':['GET']}}}",
        "request DELETE /v k0 = allowed",
        "request GET /u k1 = allowed",
        "request POST /u k1 = denied: unauthorized",
        "request GET /v k1 = denied: unauthorized",
        "request GET /u k2 = denied: unauthorized",
        "request GET /u = denied: unauthenticated",
        "request PUT /v " + LocalKey.KEY + " = allowed");
  }

  @Test
  public void manageKeys() throws Exception {
    UUID tenantId = UUID.randomUUID();
    String key = "{'id':'k1','metaData':{'a':1},'permissions':{'endpoints':{'/u':['POST']}},'tenantId':'" + tenantId + "'}";
    check("create {'id':'k1','permissions':{'endpoints':{'/u':['GET']}}}",
        "update " + key + " = updated: true",
        "get k1 = " + key,
        "list = [" + key + "]",
        "request POST /u k1 = allowed",
        "create {'id':'k2','tenantId':'" + UUID.randomUUID() + "'}",
        "create {'id':'k3'}",
        "delete-tenant " + tenantId + " = deleted",
        "request POST /u k1 = denied: unauthorized",
        "delete k2 = true",
        "request GET /u k2 = denied: unauthorized",
        "delete k2 = false");
    assertEquals(1, host.service.retrieveAll().size());
    assertEquals(false, host.service.update(new AuthenticationKey("k2", null)));
  }

  @Test
  public void validate() throws Exception {
    String errors = " = errors: {authenticationKey.id=[[";
    check("create {'id':'k1'}",
        "create {'id':' '}" + errors + "blank]]}",
        "create {'id':'" + "k".repeat(192) + "'}" + errors + "tooLong]]}",
        "create {'id':'k1'}" + errors + "duplicate]]}",
        "update {'id':'k2'}" + errors + "missing]]}");
  }
}
