CREATE TABLE tbl_subjective (
    ID INTEGER PRIMARY KEY,
    Question TEXT NOT NULL,
    Answer TEXT NOT NULL,
    Current_Question INTEGER NOT NULL DEFAULT 0
)
@
INSERT INTO tbl_subjective (ID, Question, Answer, Current_Question) VALUES (1, 'What is the difference between malloc() and calloc()?', 'malloc(size) allocates one block of size bytes and leaves its contents uninitialised.

calloc(n, size) allocates room for n objects of size bytes each and sets every byte to zero. It also checks that n * size does not overflow.

Both return a null pointer on failure, and the memory of both is released with free().', 1)
@
INSERT INTO tbl_subjective (ID, Question, Answer, Current_Question) VALUES (2, 'What is a dangling pointer?', 'A pointer that still holds the address of an object whose lifetime has ended: memory that was passed to free(), or a local variable of a function that has returned.

Reading or writing through it is undefined behaviour. Setting a pointer to NULL right after free() and never returning the address of a local variable avoid it.', 0)
@
INSERT INTO tbl_subjective (ID, Question, Answer, Current_Question) VALUES (3, 'What is the difference between a structure and a union?', 'Every member of a structure has its own storage, so the size of a structure is at least the sum of its members'' sizes, plus any padding.

All members of a union share the same storage, so a union is as large as its largest member (plus padding), and only the member written last holds a meaningful value.', 0)
@
INSERT INTO tbl_subjective (ID, Question, Answer, Current_Question) VALUES (4, 'What does the static keyword mean in C?', 'Inside a function, static gives a local variable static storage duration: it is initialised once and keeps its value between calls.

At file scope, static gives a variable or a function internal linkage: it can be used only inside the file that defines it.', 0)
@
INSERT INTO tbl_subjective (ID, Question, Answer, Current_Question) VALUES (5, 'What is the difference between ++i and i++?', 'Both add 1 to i. The value of the expression ++i is the new value of i, while the value of i++ is the old one.

So with i = 5, j = ++i sets j to 6, and j = i++ sets j to 5; in both cases i becomes 6.', 0)
@
