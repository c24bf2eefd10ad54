/*
 * Routes each call of a ModuleMethod built in the Match constructor to the matching Match method,
 * chosen by the selector number given at construction. The matchN methods check the argument types
 * first, storing accepted arguments in the CallContext and returning 0; the applyN methods then
 * run the call. Selectors not handled here fall through to ModuleBody. Static property thunks are
 * called on the class, while event handlers and environment helpers go through the form field,
 * which the constructor sets before creating any method.
 */
package com.calsanix.gourpal714.fantasy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Dispatches the calls of the form's ModuleMethod objects to Match,
 * chosen by the method's selector.
 */
public class MatchFrame extends ModuleBody {

  /**
   * The Match instance whose instance methods this frame calls; the Match constructor sets it.
   */
  Match form;

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // Zero-argument calls: selectors 15 to 44 cover the null thunk, $define, the property thunks,
    // BackPressed and the four Click handlers.
    switch (method.selector) {
      default:
        // Unknown selectors fall back to ModuleBody.
        return super.apply0(method);
      case 15:
        return Match.nullValue();
      case 16:
        // $define produces no value, so Values.empty is returned as the call's result.
        form.$define();
        return Values.empty;
      case 17:
        return Match.formInit();
      case 18:
        // Handlers run on the form instance because they are instance methods of Match, unlike the
        // static property thunks.
        return form.Match$BackPressed();
      case 19:
        return Match.horizontalArrangementRepl();
      case 20:
        return Match.horizontalArrangementInit();
      case 21:
        return Match.label8Repl();
      case 22:
        return Match.label8Init();
      case 23:
        return Match.label1Repl();
      case 24:
        return Match.label1Init();
      case 25:
        return form.Label1$Click();
      case 26:
        return Match.label5Repl();
      case 27:
        return Match.label5Init();
      case 28:
        return Match.label2Repl();
      case 29:
        return Match.label2Init();
      case 30:
        return form.Label2$Click();
      case 31:
        return Match.label6Repl();
      case 32:
        return Match.label6Init();
      case 33:
        return Match.label3Repl();
      case 34:
        return Match.label3Init();
      case 35:
        return form.Label3$Click();
      case 36:
        return Match.label7Repl();
      case 37:
        return Match.label7Init();
      case 38:
        return Match.label4Repl();
      case 39:
        return Match.label4Init();
      case 40:
        return form.Label4$Click();
      case 41:
        return Match.label9Repl();
      case 42:
        return Match.label9Init();
      case 43:
        return Match.oneSignalPushRepl();
      case 44:
        return Match.oneSignalPushInit();
    }
  }

  @Override
  public int match0(ModuleMethod method, CallContext context) {
    // Each nullary selector is accepted unconditionally: the method is stored in the context with
    // pc 0, and 0 is returned.
    switch (method.selector) {
      default:
        return super.match0(method, context);
      // pc records the number of arguments stored, here none.
      case 15:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 16:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 17:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 18:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 19:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 20:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 21:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 22:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 23:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 24:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 25:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 26:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 27:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 28:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 29:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 30:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 31:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 32:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 33:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 34:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 35:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 36:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 37:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 38:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 39:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 40:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 41:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 42:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 43:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 44:
        context.proc = method;
        context.pc = 0;
        return 0;
    }
  }

  @Override
  public Object apply1(ModuleMethod method, Object value) throws Throwable {
    // One-argument calls: logging, both lookup helpers, the do-after-creation queue, sendError and
    // processException.
    switch (method.selector) {
      default:
        return super.apply1(method, value);
      case 1:
        // Procedures with no useful result return Values.empty.
        form.androidLogForm(value);
        return Values.empty;
      case 3:
        // Selector 3 also appears in apply2; this one-argument path uses the overload that
        // defaults to Boolean.FALSE.
        return form.lookupInFormEnvironment((Symbol) value);
      case 5:
        // The Java boolean is boxed to Boolean.TRUE or Boolean.FALSE for Scheme.
        return form.isBoundInFormEnvironment((Symbol) value) ? Boolean.TRUE : Boolean.FALSE;
      case 10:
        form.addToFormDoAfterCreation(value);
        return Values.empty;
      case 11:
        form.sendError(value);
        return Values.empty;
      case 12:
        form.processException(value);
        return Values.empty;
    }
  }

  @Override
  public int match1(ModuleMethod method, Object value, CallContext context) {
    switch (method.selector) {
      default:
        return super.match1(method, value, context);
      case 1:
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      case 3:
        // The cast in apply1 relies on this check: a value that is not a Symbol is refused with a
        // non-zero code, so apply1 is never reached with it.
        if (value instanceof Symbol) {
          context.value1 = value;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        else {
          return -786431;
        }
      case 5:
        if (value instanceof Symbol) {
          context.value1 = value;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        else {
          return -786431;
        }
      // Selectors 1, 10 and 11 accept any value.
      case 10:
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      case 11:
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      case 12:
        // process-exception accepts only a Throwable.
        if (value instanceof Throwable) {
          context.value1 = value;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        else {
          return -786431;
        }
    }
  }

  @Override
  public Object apply2(ModuleMethod method, Object first, Object second) throws Throwable {
    switch (method.selector) {
      default:
        return super.apply2(method, first, second);
      case 2:
        form.addToFormEnvironment((Symbol) first, second);
        return Values.empty;
      case 3:
        // The two-argument lookup, with a default supplied by the caller.
        return form.lookupInFormEnvironment((Symbol) first, second);
      case 6:
        form.addToGlobalVarEnvironment((Symbol) first, second);
        return Values.empty;
      case 7:
        form.addToEvents(first, second);
        return Values.empty;
      case 9:
        form.addToGlobalVars(first, second);
        return Values.empty;
      // lookup-handler forwards both names unchanged.
      case 14:
        return form.lookupHandler(first, second);
    }
  }

  @Override
  public int match2(ModuleMethod method, Object first, Object second, CallContext context) {
    switch (method.selector) {
      default:
        return super.match2(method, first, second, context);
      case 2:
        // Selectors 2, 3 and 6 cast the first argument to Symbol in apply2, so they check it here;
        // 7, 9 and 14 accept anything.
        if (first instanceof Symbol) {
          context.value1 = first;
          context.value2 = second;
          context.proc = method;
          context.pc = 2;
          return 0;
        }
        else {
          return -786431;
        }
      case 3:
        if (first instanceof Symbol) {
          context.value1 = first;
          context.value2 = second;
          context.proc = method;
          context.pc = 2;
          return 0;
        }
        else {
          return -786431;
        }
      case 6:
        if (first instanceof Symbol) {
          context.value1 = first;
          context.value2 = second;
          context.proc = method;
          context.pc = 2;
          return 0;
        }
        else {
          return -786431;
        }
      case 7:
        context.value1 = first;
        context.value2 = second;
        context.proc = method;
        context.pc = 2;
        return 0;
      case 9:
        context.value1 = first;
        context.value2 = second;
        context.proc = method;
        context.pc = 2;
        return 0;
      case 14:
        context.value1 = first;
        context.value2 = second;
        context.proc = method;
        context.pc = 2;
        return 0;
    }
  }

  @Override
  public Object apply4(ModuleMethod method, Object first, Object second, Object third, Object fourth) throws Throwable {
    switch (method.selector) {
      default:
        return super.apply4(method, first, second, third, fourth);
      case 8:
        // add-to-components takes the four descriptor parts in container, type, name, thunk order.
        form.addToComponents(first, second, third, fourth);
        return Values.empty;
      case 13:
        // dispatchEvent's boolean becomes Boolean.TRUE or Boolean.FALSE.
        return form.dispatchEvent((Component) first, (String) second, (String) third, (Object[]) fourth) ? Boolean.TRUE
            : Boolean.FALSE;
    }
  }

  @Override
  public int match4(ModuleMethod method, Object first, Object second, Object third, Object fourth, CallContext context) {
    switch (method.selector) {
      default:
        return super.match4(method, first, second, third, fourth, context);
      // add-to-components stores all four arguments unchecked.
      case 8:
        context.value1 = first;
        context.value2 = second;
        context.value3 = third;
        context.value4 = fourth;
        context.proc = method;
        context.pc = 4;
        return 0;
      case 13:
        // Checks the four arguments in turn and refuses at the first wrong one, returning a
        // different code for each position.
        if (first instanceof Component) {
          context.value1 = first;
          if (second instanceof String) {
            context.value2 = second;
            if (third instanceof String) {
              context.value3 = third;
              if (fourth instanceof Object[]) {
                context.value4 = fourth;
                context.proc = method;
                context.pc = 4;
                return 0;
              }
              else {
                return -786428;
              }
            }
            else {
              return -786429;
            }
          }
          else {
            return -786430;
          }
        }
        else {
          return -786431;
        }
    }
  }
}
