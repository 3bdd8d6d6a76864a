// The start: it does the uni-app host's part, under Robolectric as the stand-in for the phone. It
// creates io.withchain.WithChainModule and makes, in order, the calls listed in the file that
// -Dcalls names, one a line: the method's name, then its argument as JSON (an object, a string, a
// number, true/false) or nothing. It prints each call and the value returned, as JS would see it.
package io.withchain.example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.withchain.WithChainModule;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallsHost {
  @Test
  public void run() throws Exception {
    String calls = System.getProperty("calls");
    if (calls == null) {
      return;
    }
    WithChainModule module = new WithChainModule();
    for (String line : Files.readAllLines(Paths.get(calls))) {
      String[] call = line.trim().split("\\s+", 2);
      if (call[0].isEmpty() || call[0].startsWith("#")) {
        continue;
      }
      Object result = "no such method";
      for (Method m : WithChainModule.class.getMethods()) {
        if (m.getName().equals(call[0]) && m.isAnnotationPresent(UniJSMethod.class)
            && m.getParameterCount() == call.length - 1) {
          Object[] args = new Object[m.getParameterCount()];
          if (args.length > 0) {
            args[0] = TypeUtils.cast(JSON.parse(call[1]), m.getParameterTypes()[0],
                ParserConfig.getGlobalInstance());
          }
          result = m.invoke(module, args);
        }
      }
      System.out.println(line.trim() + "\n  -> " + JSON.toJSONString(result));
    }
  }
}
