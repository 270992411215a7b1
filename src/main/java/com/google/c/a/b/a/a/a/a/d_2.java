/*
 * Abstract base whose clone delegates to c() for a field-by-field Object copy; subclasses
 * implement b to read themselves from an a_2.
 */
package com.google.c.a.b.a.a.a.a;

import java.io.IOException;

public abstract class d_2
{
  protected volatile int F = -1;

  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    return c();
  }

  public d_2 c()
    throws CloneNotSupportedException
  {
    return (d_2)super.clone();
  }

  public abstract d_2 b(a_2 input)
    throws IOException;

  @Override
  public String toString()
  {
    return e_2.a(this);
  }
}
