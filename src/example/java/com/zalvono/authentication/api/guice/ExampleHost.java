/*
 * Runs the authentication module over an H2 database and drives it with one-line text commands,
 * read from standard input or passed to run by tests. The constructor builds a Guice injector from
 * APIAuthenticationModule with example-only bindings and fetches the key service once. The bound
 * HttpServletRequest is a proxy that answers from the words field, so each request method reads
 * whatever line run most recently split. run must therefore store the words before any security
 * scheme looks at the request.
 */
package com.zalvono.authentication.api.guice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.authentication.api.service.AuthenticationKeyService;

import java.lang.reflect.Proxy;
import java.util.Scanner;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.primeframework.mvc.action.ActionInvocationStore;
import org.primeframework.mvc.security.guice.SecuritySchemeFactory;

public class ExampleHost {
  private static final ObjectMapper objectMapper = new ObjectMapper();

  public final Injector injector;

  public final AuthenticationKeyService service;

  /**
   * Tokens of the line being run, shared with the request proxy; each call to run replaces them.
   */
  private String[] words;

  public ExampleHost(String url) {
    injector = Guice.createInjector(new APIAuthenticationModule() {
      @Override
      protected void initialize() {
        super.initialize();
        environmentId("example");
        bindTransactionFactoryType(JdbcTransactionFactory.class);
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // which matters because an unpooled source opens a new connection each time; INIT runs
        // schema.sql whenever a connection opens.
        bind(DataSource.class).toInstance(new UnpooledDataSource("org.h2.Driver", url + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'", null, null));
        // For "request GET /u k1", getMethod gives "GET" and every other method, such as
        // getHeader, gives "k1"; a three-word line such as "request GET /u" gives null, which
        // means no key.
        bind(HttpServletRequest.class).toInstance((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{HttpServletRequest.class}, (proxy, method, args) ->
            method.getName().equals("getMethod") ? words[1] : words.length > 3 ? words[3] : null));
      }
    });
    service = injector.getInstance(AuthenticationKeyService.class);
  }

  public String run(String line) throws Exception {
    words = line.split(" ");
    switch (words[0]) {
      case "create":
      case "update":
        // Splitting with a limit of 2 keeps the JSON whole even if it contains spaces.
        var key = objectMapper.readValue(line.split(" ", 2)[1], AuthenticationKey.class);
        // Validation runs first, and nothing is written when it reports errors; the flag is true
        // only for create.
        var errors = service.validate(key, words[0].equals("create"));
        if (!errors.isEmpty()) {
          return "errors: " + errors;
        }
        if (words[0].equals("update")) {
          return "updated: " + service.update(key);
        }
        service.create(key);
        return "created";
      case "get":
      case "list":
        // "get" needs an id in the second word; "list" ignores anything after the command.
        return objectMapper.writeValueAsString(words[0].equals("get") ? service.retrieveById(words[1]) : service.retrieveAll());
      case "delete":
        return String.valueOf(service.delete(words[1]));
      case "delete-tenant":
        // A malformed UUID throws IllegalArgumentException, which main prints as "error:
        // IllegalArgumentException".
        service.deleteByTenantId(UUID.fromString(words[1]));
        return "deleted";
      case "request":
        // The path is the third word; the scheme reads it from this store and reads the method and
        // key through the request proxy.
        injector.getInstance(ActionInvocationStore.class).actionURI = words[2];
        try {
          // The scheme denies access by throwing SecurityException, and its message becomes the
          // reply, for example "denied: unauthorized".
          injector.getInstance(SecuritySchemeFactory.class).build("api").handle();
          return "allowed";
        } catch (SecurityException e) {
          return "denied: " + e.getMessage();
        }
    }
    return "unknown command";
  }

  public static void main(String[] args) {
    var host = new ExampleHost(args.length > 0 ? args[0] : "jdbc:h2:mem:example");
    var in = new Scanner(System.in);
    while (in.hasNextLine()) {
      try {
        System.out.println(host.run(in.nextLine()));
      } catch (Exception e) {
        // Only the exception type is printed; "get" without an id prints "error:
        // ArrayIndexOutOfBoundsException".
        System.out.println("error: " + e.getClass().getSimpleName());
      }
    }
  }
}
