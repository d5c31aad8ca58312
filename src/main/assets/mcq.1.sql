CREATE TABLE tbl_master (
    ID INTEGER PRIMARY KEY,
    Chapter INTEGER NOT NULL,
    Question TEXT NOT NULL,
    Option_1 TEXT NOT NULL,
    Option_2 TEXT NOT NULL,
    Option_3 TEXT NOT NULL,
    Option_4 TEXT NOT NULL,
    Answer TEXT NOT NULL,
    Bookmark INTEGER NOT NULL DEFAULT 0,
    Solved INTEGER NOT NULL DEFAULT 0,
    Attempted INTEGER NOT NULL DEFAULT 0,
    Current_Question INTEGER NOT NULL DEFAULT 0
)
@
CREATE TABLE tbl_score (
    Chapter INTEGER PRIMARY KEY,
    Score REAL NOT NULL DEFAULT 0,
    Attempts INTEGER NOT NULL DEFAULT 0,
    Questions_Solved INTEGER NOT NULL DEFAULT 0
)
@
INSERT INTO tbl_score (Chapter) VALUES (1), (2), (3), (4), (5), (6)
@
CREATE TABLE tbl_programs (
    ID INTEGER PRIMARY KEY,
    Title TEXT NOT NULL,
    Program TEXT NOT NULL,
    File_Name TEXT NOT NULL
)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (1, 1, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int a = 7, b = 2;
    printf("%d %d\n", a / b, a % b);
    return 0;
}
', '3.5 1', '3 1', '3 0', '4 1', '3 1', 1)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (2, 1, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    printf("%zu\n", sizeof(char));
    return 0;
}
', '2', '4', '1', 'Depends on the compiler', '1', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (3, 1, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int i = 5;
    int j = i++ + 1;
    printf("%d %d\n", i, j);
    return 0;
}
', '6 7', '5 6', '5 7', '6 6', '6 6', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (4, 1, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    float f = 5 / 2;
    printf("%.1f\n", f);
    return 0;
}
', '2.0', '2.5', '3.0', 'Compilation error', '2.0', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (5, 1, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int x = 0, y = 0;
    if (x++ && y++)
        printf("inside ");
    printf("%d %d\n", x, y);
    return 0;
}
', '1 1', '1 0', 'inside 1 1', '0 0', '1 0', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (6, 1, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    char c = ''A'' + 2;
    printf("%c\n", c);
    return 0;
}
', '67', 'A2', 'C', 'B', 'C', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (7, 1, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int n = 010;
    printf("%d\n", n);
    return 0;
}
', '10', '2', 'Compilation error', '8', '8', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (8, 2, '/* What is the output of this program? */

#include <stdio.h>

void counter(void)
{
    static int count = 0;
    count++;
    printf("%d ", count);
}

int main(void)
{
    counter();
    counter();
    counter();
    return 0;
}
', '1 2 3', '1 1 1', '0 1 2', '3 3 3', '1 2 3', 1)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (9, 2, '/* What is the output of this program? */

#include <stdio.h>

void counter(void)
{
    int count = 0;
    count++;
    printf("%d ", count);
}

int main(void)
{
    counter();
    counter();
    counter();
    return 0;
}
', '1 2 3', '1 1 1', '0 0 0', '3 3 3', '1 1 1', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (10, 2, '/* What is the output of this program? */

#include <stdio.h>

int x = 10;

int main(void)
{
    int x = 20;
    {
        int x = 30;
    }
    printf("%d\n", x);
    return 0;
}
', '10', '30', '20', 'Compilation error', '20', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (11, 2, '/* What is the output of this program? */

#include <stdio.h>

void change(int n)
{
    n = 100;
}

int main(void)
{
    int n = 5;
    change(n);
    printf("%d\n", n);
    return 0;
}
', '100', '0', 'Garbage value', '5', '5', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (12, 2, '/* What is the output of this program? */

#include <stdio.h>

int fact(int n)
{
    return n <= 1 ? 1 : n * fact(n - 1);
}

int main(void)
{
    printf("%d\n", fact(5));
    return 0;
}
', '120', '24', '5', '720', '120', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (13, 2, '/* What is the output of this program? */

#include <stdio.h>

extern int total;

int main(void)
{
    printf("%d\n", total);
    return 0;
}

int total = 42;
', '0', '42', 'Compilation error', 'Garbage value', '42', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (14, 2, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    register int r = 10;
    int *p = &r;
    printf("%d\n", *p);
    return 0;
}
', '10', '0', 'Compilation error', 'Garbage value', 'Compilation error', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (15, 3, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int a[] = {10, 20, 30, 40};
    int *p = a;
    printf("%d\n", *(p + 2));
    return 0;
}
', '20', '12', '40', '30', '30', 1)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (16, 3, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int a[10];
    printf("%zu\n", sizeof(a) / sizeof(a[0]));
    return 0;
}
', '10', '40', '4', '1', '10', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (17, 3, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int a[] = {1, 2, 3};
    int *p = a;
    p++;
    printf("%d %d\n", *p, p[1]);
    return 0;
}
', '1 2', '2 3', '2 2', '3 3', '2 3', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (18, 3, '/* What is the output of this program? */

#include <stdio.h>
#include <string.h>

int main(void)
{
    char s[] = "hello";
    printf("%zu %zu\n", sizeof(s), strlen(s));
    return 0;
}
', '5 5', '5 6', '6 5', '8 5', '6 5', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (19, 3, '/* What is the output of this program? */

#include <stdio.h>

void swap(int *x, int *y)
{
    int t = *x;
    *x = *y;
    *y = t;
}

int main(void)
{
    int a = 1, b = 2;
    swap(&a, &b);
    printf("%d %d\n", a, b);
    return 0;
}
', '1 2', '1 1', '2 2', '2 1', '2 1', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (20, 3, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int m[2][3] = {{1, 2, 3}, {4, 5, 6}};
    printf("%d\n", *(*(m + 1) + 2));
    return 0;
}
', '6', '5', '3', '4', '6', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (21, 3, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int a[] = {5, 6, 7};
    printf("%d\n", 1[a]);
    return 0;
}
', '5', '6', '7', 'Compilation error', '6', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (22, 4, '/* What is the output of this program? */

#include <stdio.h>

struct point {
    int x;
    int y;
};

int main(void)
{
    struct point p = {3, 4};
    struct point *q = &p;
    q->y = 10;
    printf("%d %d\n", p.x, p.y);
    return 0;
}
', '3 4', '10 4', '3 10', '10 10', '3 10', 1)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (23, 4, '/* What is the output of this program? */

#include <stdio.h>

union data {
    char c;
    char text[8];
};

int main(void)
{
    printf("%zu\n", sizeof(union data));
    return 0;
}
', '9', '1', '16', '8', '8', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (24, 4, '/* What is the output of this program? */

#include <stdio.h>

enum colour { RED, GREEN = 5, BLUE };

int main(void)
{
    printf("%d %d %d\n", RED, GREEN, BLUE);
    return 0;
}
', '0 5 6', '1 5 6', '0 5 2', '0 1 2', '0 5 6', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (25, 4, '/* What is the output of this program? */

#include <stdio.h>

typedef int *intptr;

int main(void)
{
    int a = 4, b = 8;
    intptr p = &a, q = &b;
    printf("%d\n", *p + *q);
    return 0;
}
', '4', '12', '8', 'Compilation error', '12', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (26, 4, '/* What is the output of this program? */

#include <stdio.h>

struct box {
    int items[2];
};

int main(void)
{
    struct box a = {{1, 2}};
    struct box b = a;
    b.items[0] = 9;
    printf("%d %d\n", a.items[0], b.items[0]);
    return 0;
}
', '9 9', '1 1', '1 9', 'Compilation error', '1 9', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (27, 4, '/* What is the output of this program? */

#include <stdio.h>

struct flags {
    unsigned int ready : 1;
    unsigned int level : 3;
};

int main(void)
{
    struct flags f = {1, 9};
    printf("%u %u\n", f.ready, f.level);
    return 0;
}
', '1 9', '1 8', 'Compilation error', '1 1', '1 1', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (28, 4, '/* What is the output of this program? */

#include <stdio.h>

struct student {
    char name[10];
    int marks;
};

int main(void)
{
    struct student s[2] = {{"Asha", 80}, {"Ravi", 75}};
    printf("%s %d\n", s[1].name, s[0].marks);
    return 0;
}
', 'Ravi 80', 'Asha 75', 'Ravi 75', 'Asha 80', 'Ravi 80', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (29, 5, '/* What is the output of this program? */

#include <stdio.h>

#define SQUARE(x) x * x

int main(void)
{
    printf("%d\n", SQUARE(2 + 3));
    return 0;
}
', '25', '11', '13', '10', '11', 1)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (30, 5, '/* What is the output of this program? */

#include <stdio.h>

#define SHOW(x) printf("%s = %d\n", #x, x)

int main(void)
{
    int count = 3;
    SHOW(count);
    return 0;
}
', 'x = 3', '3 = 3', 'count = 3', 'Compilation error', 'count = 3', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (31, 5, '/* What is the output of this program? */

#include <stdio.h>

#define JOIN(a, b) a##b

int main(void)
{
    int xy = 12;
    printf("%d\n", JOIN(x, y));
    return 0;
}
', 'xy', '0', 'Compilation error', '12', '12', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (32, 5, '/* What is the output of this program? */

#include <stdio.h>

#define DEBUG

int main(void)
{
#ifdef DEBUG
    printf("debug\n");
#else
    printf("release\n");
#endif
    return 0;
}
', 'debug', 'release', 'debug release', 'Nothing is printed', 'debug', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (33, 5, '/* What is the output of this program? */

#include <stdio.h>

#define LIMIT 10
#undef LIMIT
#define LIMIT 20

int main(void)
{
    printf("%d\n", LIMIT);
    return 0;
}
', '10', '20', '30', 'Compilation error', '20', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (34, 5, '/* What is the output of this program? */

#include <stdio.h>

#define MAX(a, b) ((a) > (b) ? (a) : (b))

int main(void)
{
    int i = 5, j = 3;
    int m = MAX(i++, j);
    printf("%d %d\n", m, i);
    return 0;
}
', '5 6', '5 7', '6 7', '6 6', '6 7', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (35, 5, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
#if defined(__STDC__)
    printf("%d\n", __STDC__);
#endif
    return 0;
}
', '0', 'Nothing is printed', 'Compilation error', '1', '1', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (36, 6, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int x = (1, 2, 3);
    printf("%d\n", x);
    return 0;
}
', '3', '1', '6', 'Compilation error', '3', 1)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (37, 6, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    unsigned char c = 255;
    c++;
    printf("%d\n", c);
    return 0;
}
', '256', '0', '255', '-1', '0', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (38, 6, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int a = 6, b = 3;
    printf("%d %d %d\n", a & b, a | b, a ^ b);
    return 0;
}
', '2 7 1', '3 7 5', '2 7 5', '2 5 7', '2 7 5', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (39, 6, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    printf("%d\n", 1 << 4);
    return 0;
}
', '8', '4', '5', '16', '16', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (40, 6, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int n = 2;
    switch (n) {
    case 1:
        printf("one ");
    case 2:
        printf("two ");
    case 3:
        printf("three ");
        break;
    default:
        printf("other ");
    }
    return 0;
}
', 'two three', 'two', 'two three other', 'one two three', 'two three', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (41, 6, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int a = 1, b = 2;
    const int *p = &a;
    p = &b;
    printf("%d\n", *p);
    return 0;
}
', '1', '2', 'Compilation error', 'Garbage value', '2', 0)
@
INSERT INTO tbl_master (ID, Chapter, Question, Option_1, Option_2, Option_3, Option_4, Answer, Current_Question) VALUES (42, 6, '/* What is the output of this program? */

#include <stdio.h>

int main(void)
{
    int i;
    for (i = 0; i < 3; i++);
    printf("%d\n", i);
    return 0;
}
', '0 1 2', '2', '3', '0', '3', 0)
@
INSERT INTO tbl_programs (ID, Title, Program, File_Name) VALUES (1, 'Hello, World', '#include <stdio.h>

int main(void)
{
    printf("Hello, World!\n");
    return 0;
}
', 'hello.c')
@
INSERT INTO tbl_programs (ID, Title, Program, File_Name) VALUES (2, 'Swap two numbers without a temporary variable', '#include <stdio.h>

int main(void)
{
    int a = 10, b = 20;

    a = a + b;
    b = a - b;
    a = a - b;
    printf("a = %d, b = %d\n", a, b);
    return 0;
}
', 'swap.c')
@
INSERT INTO tbl_programs (ID, Title, Program, File_Name) VALUES (3, 'Factorial of a number', '#include <stdio.h>

unsigned long factorial(unsigned int n)
{
    return n <= 1 ? 1 : n * factorial(n - 1);
}

int main(void)
{
    unsigned int n;

    printf("Enter a number: ");
    if (scanf("%u", &n) != 1)
        return 1;
    printf("%u! = %lu\n", n, factorial(n));
    return 0;
}
', 'factorial.c')
@
INSERT INTO tbl_programs (ID, Title, Program, File_Name) VALUES (4, 'Reverse a string in place', '#include <stdio.h>
#include <string.h>

void reverse(char *s)
{
    size_t i, j;

    for (i = 0, j = strlen(s); i + 1 < j; i++, j--) {
        char t = s[i];
        s[i] = s[j - 1];
        s[j - 1] = t;
    }
}

int main(void)
{
    char text[] = "interview";

    reverse(text);
    printf("%s\n", text);
    return 0;
}
', 'reverse.c')
@
